package dae.extrafabulouscomics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.AppTestCase;
import app.comic.model.Comic;
import app.comic.ui.ComicFragment;
import app.comic.ui.ComicsFragment;
import app.comics.repository.ComicViewModel;
import app.consent.util.GlobalPrefs;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dae.gdprconsent.ConsentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestCase {
    private ComicViewModel model;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        GlobalPrefs.putBoolean(context, ConsentActivity.CONSENT_FINISHED_KEY, true);
        model = seededModel();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(() -> "#645".equals(number()));
    }

    @After
    public void finish() {
        controller.destroy();
    }

    private String number() {
        TextView number = activity.findViewById(R.id.comicNumber);
        return number == null ? null : number.getText().toString();
    }

    private void tap(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    @Test
    public void firstScreenShowsTheLatestComicAndSchedulesTheUpdateOnce() throws Exception {
        assertNotNull(activity.findViewById(R.id.navigation));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ComicFragment);
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("JOB_UPDATE_APP").get().size());
    }

    @Test
    public void randomShowsAStoredComic() {
        model.selectedComic.setValue(null);
        tap(R.id.navigation_random);
        await(() -> model.selectedComic.getValue() != null);
        Comic shown = model.selectedComic.getValue();
        assertEquals(shown, onIo(() -> model.database.comicDao().getByPosition(shown.position)));
        assertEquals("#" + shown.position, number());
    }

    @Test
    public void archiveShowsTheListAndLatestComesBack() {
        tap(R.id.navigation_archive);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ComicsFragment);
        RecyclerView list = activity.findViewById(R.id.comicList);
        await(() -> list.getChildCount() > 0);

        model.selectedComic.setValue(null);
        tap(R.id.navigation_latest);
        await(() -> "#645".equals(number()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ComicFragment);
    }
}
