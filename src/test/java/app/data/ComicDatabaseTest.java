/*
 * Checks the Room database behind ComicRepository: seeding of a new file, the favourites query,
 * the upgrade of a version one file and queries on an empty table. Each test gets the DAO through
 * the repository singleton, which AppTestCase clears between tests, so every test opens the
 * database of a fresh install, and every DAO call goes through onIo.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import androidx.paging.PagedList;

import app.AppTestCase;
import app.comic.dao.ComicDao;
import app.comic.model.Comic;
import app.comics.repository.ComicViewModel;

import java.io.File;

import org.junit.Test;

public class ComicDatabaseTest extends AppTestCase {

    private ComicDao dao() {
        return ComicRepository.Companion.get(context).database.comicDao();
    }

    @Test
    public void newDatabaseIsSeededWithTheArchive() {
        ComicDao dao = dao();
        // Seeding runs after the database opens, so the count is polled until all 611 rows are in.
        await(() -> onIo(dao::count) == 611);
        assertEquals(645, onIo(dao::getLatest).position);
        Comic eleven = onIo(() -> dao.getByPosition(11));
        assertEquals("http://extrafabulouscomics.com/comic/11/", eleven.link);
        assertFalse(eleven.favourite);
        // Position 140 falls in a gap of the archive, so no row is found.
        assertNull(onIo(() -> dao.getByPosition(140)));
        Comic random = onIo(dao::getRandom);
        // getRandom returns a stored row, equal to the one found by its position.
        assertEquals(random, onIo(() -> dao.getByPosition(random.position)));
    }

    @Test
    public void favouritesListHoldsTheComicsWrittenBackAsFavourite() {
        ComicViewModel model = seededModel();
        ComicDao dao = model.database.comicDao();
        for (int position : new int[]{12, 644}) {
            Comic comic = onIo(() -> dao.getByPosition(position));
            comic.favourite = true;
            // Marks 12 and 644 as favourite by writing the changed rows back.
            onIo(() -> { dao.insert(comic); return null; });
        }
        // Direct executors make the PagedList load synchronously inside onIo, off the main thread.
        PagedList<Comic> favourites = onIo(() -> new PagedList.Builder<>(dao.getFavouriteComicsFactory().create(), 20)
                .setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build());
        assertEquals(2, favourites.size());
        // Favourites come newest first: 644 before 12.
        assertEquals(644, favourites.get(0).position);
        assertEquals(12, favourites.get(1).position);
    }

    @Test
    public void versionOneDatabaseGainsFavouriteAndKeepsItsRows() {
        // Creating the app's database file first makes the app open an existing file instead of a
        // new one.
        File file = context.getDatabasePath("efc-db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The version one schema has no favourite column; the upgrade must add it and keep the
        // row.
        old.execSQL("CREATE TABLE `comic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `link` TEXT NOT NULL, `position` INTEGER NOT NULL, `timePosted` INTEGER NOT NULL, `image` TEXT NOT NULL, `imageThumbnail` TEXT NOT NULL)");
        old.execSQL("INSERT INTO comic (link, position, timePosted, image, imageThumbnail) VALUES ('l', 700, 1600000000000, 'i', 't')");
        old.setVersion(1);
        old.close();

        ComicDao dao = dao();
        // Reaching the DAO opens the file and runs the upgrade from version one.
        Comic kept = onIo(() -> dao.getByPosition(700));
        assertNotNull(kept);
        assertFalse(kept.favourite);
        // The table held rows, so the seeder leaves it as it is.
        assertEquals(1, (int) onIo(dao::count));
    }

    @Test
    public void emptyTableGivesNullAndZero() {
        ComicDao dao = dao();
        await(() -> onIo(dao::count) == 611);
        // Empties the seeded table so the queries below see no rows.
        onIo(() -> { ComicRepository.Companion.get(context).database.clearAllTables(); return null; });
        assertEquals(0, (int) onIo(dao::count));
        assertNull(onIo(dao::getLatest));
        assertNull(onIo(dao::getRandom));
        assertTrue(onIo(() -> dao.getByPosition(645) == null));
    }
}
