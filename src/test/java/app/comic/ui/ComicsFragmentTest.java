/*
 * Opens the archive list through the bottom navigation and checks its order, its column count and
 * its favourites filter. openArchive waits until ComicsFragment has laid out its RecyclerView, and
 * row reads the number text of a visible child, so checks wait for rows to be bound before
 * comparing them.
 */
package app.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ComicScreenTestCase;
import app.comic.model.Comic;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dae.extrafabulouscomics.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ComicsFragmentTest extends ComicScreenTestCase {

    private RecyclerView openArchive() {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_archive);
        await(() -> shown() instanceof ComicsFragment && activity.findViewById(R.id.comicList) != null);
        return activity.findViewById(R.id.comicList);
    }

    private static String row(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.number)).getText().toString();
    }

    @Test
    public void archiveListsTheNewestFirstAndOpensATappedComic() {
        RecyclerView list = openArchive();
        // Rows can exist before their text is bound, hence the check on the first row's text.
        await(() -> list.getChildCount() > 1 && !row(list, 0).isEmpty());
        assertEquals("645", row(list, 0));
        assertEquals("644", row(list, 1));
        // A portrait phone shows one column.
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Tapping the second row opens comic 644 on the comic screen.
        list.getChildAt(1).performClick();
        await(() -> "#644".equals(number()));
        assertTrue(shown() instanceof ComicFragment);
    }

    @Test
    public void phoneInLandscapeHasTwoColumns() {
        // The qualifier change must come before openArchive so the list is built for landscape.
        RuntimeEnvironment.setQualifiers("+land");
        RecyclerView list = openArchive();
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void toggleSwitchesBetweenFavouritesAndAll() {
        activity.findViewById(R.id.favouriteButton).performClick();
        await(() -> onIo(() -> model.database.comicDao().getByPosition(645)).favourite);
        Comic other = onIo(() -> model.database.comicDao().getByPosition(644));

        RecyclerView list = openArchive();
        await(() -> list.getChildCount() > 1 && !row(list, 1).isEmpty());
        activity.findViewById(R.id.favouritesToggle).performClick();
        // Only 645 was favourited, so the filtered list holds one item.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("645", row(list, 0));

        activity.findViewById(R.id.favouritesToggle).performClick();
        // Turning the toggle off brings back all 611 stored comics, with 644 again in the second
        // row.
        await(() -> list.getAdapter().getItemCount() == 611 && row(list, 1).equals(String.valueOf(other.position)));
    }
}
