/*
 * Checks whether the server has a comic newer than the newest one stored locally. The local comic
 * is read on the IO dispatcher, then the first entry of a JSON array fetched from the /latest/
 * path gives a pubDate to compare against. A newer remote date sets RSS_MUST_UPDATE and calls
 * refreshComicState; any exception sets the flag without refreshing.
 */
package app.comics.repository

import app.comic.dao.ComicDaoImpl
import app.consent.util.DebugLog
import app.consent.util.GlobalPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONArray

class TestLatestCoroutine(private val repository: ComicViewModel) {

    suspend operator fun invoke() {
        val localComic = withContext(Dispatchers.IO) { (repository.database.comicDao() as ComicDaoImpl).getLatest() }
        val http = OkHttpClient.Builder().build()
        val req = Request.Builder()
            .url(System.getProperty("comics.site", "https://webstrip-feed.example") + "/latest/")
            .build()
        try {
            val call = http.newCall(req)
            val result = withContext(Dispatchers.IO) { call.execute() }
            result?.body?.let { body ->
                val response = body.string()
                try {
                    val jObj = JSONArray(response)
                    // Only the first element is read; an empty array throws and ends in the outer
                    // catch.
                    val item = jObj.getJSONObject(0)
                    var pubDate = item.getString("pubDate")


                    val g = try {
                        DateTime.parse(pubDate)
                    } catch (e: Exception) {
                        // An unparseable date becomes the current time, so any earlier local comic
                        // triggers a refresh.
                        DateTime()
                    }
                    DebugLog.log("LATEST",
                        "Latest posted at: ${localComic.timePosted.withZone(DateTimeZone.UTC).toString("yyyy-MM-dd kk:mm")}")
                    DebugLog.log("LATEST", "Newest posted at: ${g.toString("yyyy-MM-dd kk:mm")}")
                    if (localComic.timePosted.isBefore(g)) {
                        val context = repository.appContext.get()!!
                        GlobalPrefs.putBoolean(context, "RSS_MUST_UPDATE", true)
                        DebugLog.log("LATEST", "Need to refresh from RSS feed")
                        repository.refreshComicState()
                    }
                } finally {
                    // Closes the body even when parsing throws.
                    body.close()
                }
            }
        } catch (e: Exception) {
            val context = repository.appContext.get()!!
            GlobalPrefs.putBoolean(context, "RSS_MUST_UPDATE", true)
            e.printStackTrace()
        }
    }


}
