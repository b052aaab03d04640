/*
 * Checks the main activity's bottom navigation: the latest comic first, a random stored comic, and
 * the archive list followed by a return to the latest. tap selects a navigation item as a user's
 * tap would, and tests clear selectedComic before it so the wait passes only once the new choice
 * arrives.
 */
package dae.extrafabulouscomics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.ComicScreenTestCase;
import app.comic.model.Comic;
import app.comic.ui.ComicFragment;
import app.comic.ui.ComicsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

public class MainActivityTest extends ComicScreenTestCase {

    private void tap(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    @Test
    public void firstScreenShowsTheLatestComicAndSchedulesTheUpdateOnce() throws Exception {
        assertNotNull(activity.findViewById(R.id.navigation));
        assertTrue(shown() instanceof ComicFragment);
        assertEquals(R.id.navigation_latest, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
        // Opening the screen enqueues the update work under the unique name JOB_UPDATE_APP, and
        // exactly one entry exists.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("JOB_UPDATE_APP").get().size());
    }

    @Test
    public void randomShowsAStoredComic() {
        model.selectedComic.setValue(null);
        tap(R.id.navigation_random);
        await(() -> model.selectedComic.getValue() != null);
        Comic shown = model.selectedComic.getValue();
        // The random comic equals the stored row at its position, so it comes from the database.
        assertEquals(shown, onIo(() -> model.database.comicDao().getByPosition(shown.position)));
        assertEquals("#" + shown.position, number());
    }

    @Test
    public void archiveShowsTheListAndLatestComesBack() {
        tap(R.id.navigation_archive);
        await(() -> shown() instanceof ComicsFragment);
        RecyclerView list = activity.findViewById(R.id.comicList);
        // Waiting for rows makes sure the list loaded before the test leaves it.
        await(() -> list.getChildCount() > 0);

        model.selectedComic.setValue(null);
        tap(R.id.navigation_latest);
        await(() -> "#645".equals(number()));
        assertTrue(shown() instanceof ComicFragment);
    }
}
