/*
 * Runs the scheduled update worker and the view model's refresh against the site server and checks
 * what reaches the database. runScheduledWork enqueues the unique work and starts it by id, and
 * serve swaps the site for one serving the given data, updating the comics.site property the app
 * reads. The RSS_MUST_UPDATE preference is the retry flag: it is cleared after a good update and
 * set when the site cannot be reached or the feed stops early.
 */
package dae.extrafabulouscomics.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.AppTestCase;
import app.comic.dao.ComicDao;
import app.comic.model.Comic;
import app.comics.repository.ComicViewModel;
import app.consent.util.GlobalPrefs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

import site.SiteServer;

public class TestLatestWorkerTest extends AppTestCase {

    private boolean mustUpdate() {
        return GlobalPrefs.getBoolean(context, "RSS_MUST_UPDATE", false);
    }

    /** Schedules the update and runs it as WorkManager does when its job fires. */
    private void runScheduledWork() throws Exception {
        TestLatestWorker.scheduleUpdate();
        // The unique work holds one entry, so the first id is the work scheduleUpdate just
        // enqueued.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("JOB_UPDATE_APP").get();
        WorkManagerImpl.getInstance(context).startWork(work.get(0).getId().toString());
    }

    private void serve(String data) throws Exception {
        // The old server is stopped before a new one starts on the temporary file;
        // AppTestCase.stop later stops whichever server site then names.
        site.stop();
        Path file = Files.createTempFile("comics", ".txt");
        Files.write(file, data.getBytes(StandardCharsets.UTF_8));
        site = SiteServer.start(file);
        // The new server listens at a new url, so the property must follow it.
        System.setProperty("comics.site", site.url());
    }

    @Test
    public void workerStoresTheNewerComicsWithTheirImages() throws Exception {
        ComicViewModel model = seededModel();
        ComicDao dao = model.database.comicDao();
        runScheduledWork();
        // The site's data adds 646 and 647 to the 611 seeded rows, giving 613.
        await(() -> onIo(dao::count) == 613);
        await(() -> !mustUpdate());
        assertEquals(site.url() + "/images/646.png", onIo(() -> dao.getByPosition(646)).image);
        assertEquals(site.url() + "/images/647-150x150.png", onIo(() -> dao.getByPosition(647)).imageThumbnail);
        assertEquals(647, onIo(dao::getLatest).position);
    }

    @Test
    public void aPageWithoutImageGivesAComicWithoutImage() throws Exception {
        // The served data names only comic 646, whose page carries no image, so the stored row
        // keeps an empty image.
        serve("646\t2019-05-25T10:00:00Z\tno\n");
        ComicDao dao = seededModel().database.comicDao();
        runScheduledWork();
        await(() -> onIo(() -> dao.getByPosition(646)) != null);
        assertEquals("", onIo(() -> dao.getByPosition(646)).image);
    }

    @Test
    public void unreachableSiteFlagsARetryAndChangesNothing() throws Exception {
        ComicDao dao = seededModel().database.comicDao();
        site.stop();
        runScheduledWork();
        // The worker flags a retry rather than storing anything, so the 611 seeded rows stay as
        // they are.
        await(this::mustUpdate);
        assertEquals(611, (int) onIo(dao::count));
    }

    @Test
    public void schedulingTwiceKeepsOneWork() throws Exception {
        TestLatestWorker.scheduleUpdate();
        // The second schedule keeps the existing work instead of adding one, so the unique name
        // maps to one entry tagged with that name.
        TestLatestWorker.scheduleUpdate();
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("JOB_UPDATE_APP").get();
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains("JOB_UPDATE_APP"));
    }

    @Test
    public void feedRulesTakeNewerNumericItemsAndStopAtABadTitle() throws Exception {
        // Each item puts the comic number in its title and an escaped img tag in its description,
        // from which the thumbnail source is taken.
        String item = "<item><title>%s</title><pubDate>%s</pubDate><link>l</link><description>&lt;img src=&quot;t.png&quot; /&gt;</description></item>";
        // In feed order: 648 has an unreadable date yet is stored with its thumbnail and no image;
        // 10 is older than the archive and leaves the stored row alone; 649 is stored; 0 is not;
        // the title x stops the reading, so 650 never arrives. Two new rows take 611 to 613.
        String feed = "<rss><channel>"
                + String.format(item, "648", "not a date")
                + String.format(item, "10", "Mon, 01 Jan 2018 10:00:00 +0000")
                + String.format(item, "649", "Wed, 29 May 2019 10:00:00 +0000")
                + String.format(item, "0", "Wed, 29 May 2019 10:00:00 +0000")
                + String.format(item, "x", "Wed, 29 May 2019 10:00:00 +0000")
                + String.format(item, "650", "Wed, 29 May 2019 10:00:00 +0000")
                + "</channel></rss>";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /feed/ returns the feed; every other path gets an empty body, so no comic page
            // yields an image.
            byte[] body = exchange.getRequestURI().getPath().equals("/feed/") ? feed.getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 tells HttpServer that no body follows, whereas 0 would mean a chunked
            // body.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The server bound port 0, so the system picked a free port, read back here.
        System.setProperty("comics.site", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            ComicViewModel model = seededModel();
            ComicDao dao = model.database.comicDao();
            // Cleared first so the wait below passes only on a flag this refresh sets.
            GlobalPrefs.putBoolean(context, "RSS_MUST_UPDATE", false);
            model.refreshComicState();
            await(this::mustUpdate);
            Comic undated = onIo(() -> dao.getByPosition(648));
            assertEquals("t.png", undated.imageThumbnail);
            assertEquals("", undated.image);
            assertEquals(649, onIo(() -> dao.getByPosition(649)).position);
            assertNull(onIo(() -> dao.getByPosition(0)));
            assertNull(onIo(() -> dao.getByPosition(650)));
            assertEquals(613, (int) onIo(dao::count));
            // Comic 10 was already seeded, so the feed item's link does not replace the stored
            // one.
            assertFalse(onIo(() -> dao.getByPosition(10)).link.equals("l"));
        } finally {
            // stop(0) ends at once, and the finally keeps the server from outliving a failed test.
            server.stop(0);
        }
    }
}
