/*
 * Checks the view model's paged lists and latest comic against the seeded archive, and the ad rule
 * that AdUtils reads from preferences. The loaded helper keeps a LiveData observed so its
 * PagedList gets built, then waits for a first loaded page.
 */
package app.comics.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.AppTestCase;
import app.comic.model.Comic;
import app.consent.util.AdUtils;
import app.consent.util.GlobalPrefs;
import app.consent.util.PrefKeysKt;

import org.junit.Test;

public class ComicViewModelTest extends AppTestCase {

    private static PagedList<Comic> loaded(LiveData<PagedList<Comic>> list) {
        // A LiveData backed by the database loads only while observed; the empty observer keeps it
        // active.
        list.observeForever(value -> { });
        await(() -> list.getValue() != null && list.getValue().getLoadedCount() > 0);
        return list.getValue();
    }

    @Test
    public void pagedListsHoldTheArchiveAndTheSavedFavourites() {
        ComicViewModel model = seededModel();
        assertEquals(645, loaded(model.allComics).get(0).position);
        assertEquals(645, onIo(model::getLatestComic).position);
        model.favouriteComics.observeForever(value -> { });
        await(() -> model.favouriteComics.getValue() != null);
        // No comic is a favourite after seeding, so the list is empty but not null.
        assertTrue(model.favouriteComics.getValue().isEmpty());

        Comic comic = onIo(() -> model.database.comicDao().getByPosition(13));
        comic.favourite = true;
        // saveComic writes the changed comic back, after which the favourites list shows it.
        model.saveComic(comic);
        PagedList<Comic> favourites = loaded(model.favouriteComics);
        assertEquals(1, favourites.size());
        assertEquals(13, favourites.get(0).position);
    }

    @Test
    public void adsShowUntilARewardOrForAPatron() {
        assertTrue(AdUtils.shouldShowAds(context));
        AdUtils.markRewarded(context);
        assertFalse(AdUtils.shouldShowAds(context));

        // A reward time of zero counts as never rewarded.
        GlobalPrefs.putLong(context, PrefKeysKt.getRewardedAtKey(), 0L);
        assertTrue(AdUtils.shouldShowAds(context));
        // The patron flag alone turns ads off.
        GlobalPrefs.putBoolean(context, PrefKeysKt.getIsPatronKey(), true);
        assertFalse(AdUtils.shouldShowAds(context));
    }
}
