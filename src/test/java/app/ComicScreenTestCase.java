/*
 * Brings each test to the app's main screen past consent: it marks consent as finished, waits for
 * the seeded archive, builds MainActivity through its full lifecycle and waits until the newest
 * comic, #645, is on screen. Subclasses then read the content container's fragment through shown()
 * and the comic number field through number().
 */
package app;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.comics.repository.ComicViewModel;
import app.consent.util.GlobalPrefs;

import dae.extrafabulouscomics.MainActivity;
import dae.extrafabulouscomics.R;
import dae.gdprconsent.ConsentActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app started past consent, showing the latest comic.
 */
public abstract class ComicScreenTestCase extends AppTestCase {
    protected ComicViewModel model;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void start() {
        GlobalPrefs.putBoolean(context, ConsentActivity.CONSENT_FINISHED_KEY, true);
        model = seededModel();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Setup returns before any comic has loaded, so without this wait a test could start on an
        // empty screen.
        await(() -> "#645".equals(number()));
    }

    @After
    public void finish() {
        controller.destroy();
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    protected String number() {
        TextView number = activity.findViewById(R.id.comicNumber);
        // Gives null when no comic screen is showing, so await conditions can compare it without a
        // null check.
        return number == null ? null : number.getText().toString();
    }
}
