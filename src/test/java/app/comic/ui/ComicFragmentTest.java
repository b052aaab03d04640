/*
 * Moves the comic screen through the seeded archive and checks navigation, image lookup,
 * favouriting and sharing. Navigation goes through ComicPositionEvent posted on the default
 * EventBus, carrying a start position and a step; show clears selectedComic first so its wait ends
 * only when the new comic arrives. The seeded archive runs up to 645 and has gaps, which the
 * search tests rely on.
 */
package app.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.ComicScreenTestCase;
import app.comic.dao.ComicDao;
import app.comic.model.Comic;
import app.comics.repository.ComicViewModel;
import app.ui.event.ComicPositionEvent;

import dae.extrafabulouscomics.MainActivity;
import dae.extrafabulouscomics.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

public class ComicFragmentTest extends ComicScreenTestCase {

    private void show(int position, int step) {
        // Without clearing, the wait below could pass on the comic that was already shown.
        model.selectedComic.setValue(null);
        EventBus.getDefault().post(new ComicPositionEvent(position, step));
        await(() -> model.selectedComic.getValue() != null);
    }

    private View button(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void eventsAndButtonsMoveThroughTheArchive() {
        // The search begins at the given position, so a backward step from 11, which exists, shows
        // 11 itself.
        show(11, -1);
        assertEquals("#11", number());
        // Once an older comic is shown, moving forward is possible again.
        await(() -> button(R.id.nextButton).isEnabled());

        show(146, 1);
        button(R.id.previousButton).performClick();
        // 137 to 145 are missing: the search goes on down to 136.
        await(() -> "#136".equals(number()));
        button(R.id.nextButton).performClick();
        await(() -> "#146".equals(number()));

        button(R.id.latestButton).performClick();
        // At the newest comic there is nothing further, so next and latest are both disabled.
        await(() -> "#645".equals(number()) && !button(R.id.nextButton).isEnabled());
        assertFalse(button(R.id.latestButton).isEnabled());
    }

    @Test
    public void searchRulesEndInTheFailureMessage() {
        // 700 lies past the newest comic, so the forward search finds nothing: the number field
        // shows the failure text and selectedComic stays null.
        EventBus.getDefault().post(new ComicPositionEvent(700, 1));
        await(() -> activity.getString(R.string.load_failed).equals(number()));
        assertNull(model.selectedComic.getValue());

        show(645, 1);
        // Before comic 5 is inserted, nothing at or below 9 is stored, so this backward search
        // fails.
        EventBus.getDefault().post(new ComicPositionEvent(9, -1));
        await(() -> activity.getString(R.string.load_failed).equals(number()));
        // The backward search goes down to comic 1.
        onIo(() -> { model.database.comicDao().insertAll(new Comic(null, "l", 5, new DateTime(), site.url() + "/images/5.png", "")); return null; });
        EventBus.getDefault().post(new ComicPositionEvent(9, -1));
        await(() -> "#5".equals(number()));
        // Returning to #645 first means the failure text awaited below comes from the zero step
        // and not from the earlier failure.
        show(645, 1);
        // A step other than -1 or 1 searches nowhere.
        EventBus.getDefault().post(new ComicPositionEvent(140, 0));
        await(() -> activity.getString(R.string.load_failed).equals(number()));
    }

    @Test
    public void aComicWithoutImageGetsItFromItsPageAndKeepsIt() {
        ComicDao dao = model.database.comicDao();
        // Comic 646 is stored with an empty image, so showing it makes the app fetch the image url
        // from the comic's page on the site.
        onIo(() -> { dao.insertAll(new Comic(null, "l", 646, new DateTime(), "", "")); return null; });
        show(646, 1);
        String image = site.url() + "/images/646.png";
        // selectedComic already carries the url when it first appears; the database row gets it
        // later, hence the wait.
        assertEquals(image, model.selectedComic.getValue().image);
        await(() -> image.equals(onIo(() -> dao.getByPosition(646)).image));
        controller.destroy();

        // The restart below acts as the process ending, so the url must survive a fresh database
        // and view model.
        restartApp();
        ComicViewModel restarted = ComicViewModel.FACTORY.get(context);
        assertEquals(image, onIo(() -> restarted.database.comicDao().getByPosition(646)).image);
        // finish() in ComicScreenTestCase destroys the controller after the test, so a live one
        // must stand in its place.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void favouriteToggleStoresTheComicAsFavourite() {
        button(R.id.favouriteButton).performClick();
        // The toggle's write lands in the database later, so the test polls the stored row.
        await(() -> onIo(() -> model.database.comicDao().getByPosition(645)).favourite);
        assertTrue(model.selectedComic.getValue().favourite);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareWritesThePictureAndOpensTheChooser() {
        ComicDao dao = model.database.comicDao();
        Comic comic = onIo(() -> dao.getByPosition(645));
        // Points the comic at an image the site serves, so sharing has a picture to download and
        // mark.
        comic.image = site.url() + "/images/645.png";
        model.selectedComic.setValue(comic);
        button(R.id.shareButton).performClick();
        // Sharing writes the marked picture into the cache's shared folder under the comic's
        // number.
        File shared = new File(context.getCacheDir(), "shared/645.png");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The one-colour picture carries the watermark's two lines at its bottom left.
        Bitmap picture = BitmapFactory.decodeFile(shared.getPath());
        // The centre pixel gives the background colour of the one-colour picture.
        int background = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        boolean marked = false;
        // Scans a strip 60 pixels wide and 16 pixels high at the bottom left for any pixel unlike
        // the background.
        for (int x = 0; x < 60 && !marked; x++) {
            for (int y = picture.getHeight() - 16; y < picture.getHeight() && !marked; y++) {
                marked = picture.getPixel(x, y) != background;
            }
        }
        assertTrue(marked);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which carries several items.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
    }
}
