/*
 * Fetches the comic site's RSS feed and stores each item newer than the latest saved comic. The
 * steps run in order. First ResetRssFlag runs. Then the feed is requested, and the values from
 * LoadLatestComic and CountComics are read once. The XML is then pull-parsed from channel down to
 * item. Each accepted item gets an image URL from the view model, becomes a Comic and is passed to
 * SetCurrentComic. Any exception sets the must-update preference to true.
 */
package app.comics.repository

import android.util.Xml
import app.comic.model.Comic
import app.consent.util.DebugLog
import app.consent.util.GlobalPrefs
import app.consent.util.PrefKeysKt.getRssMustUpdateKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.xmlpull.v1.XmlPullParser
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * The view model supplies the text-reading and element-skipping helpers, image lookup and the app
 * context used by the failure path.
 */
class RssFeedUpdateCoroutine(private val globalScope: CoroutineScope, val repository: ComicViewModel) {
    suspend operator fun invoke() {
        try {
            DebugLog.log("APP", "V::Update from RSS feed")
            // The async call is awaited at once, so this step finishes before the request is
            // built.
            globalScope.async(Dispatchers.IO) { ResetRssFlag(this@RssFeedUpdateCoroutine).invoke() }.await()
            val client = OkHttpClient.Builder().build()
            // The base URL comes from the system property when set, with "/feed/" appended.
            val request = Request.Builder().url(System.getProperty("comics.site", "https://comics.example") + "/feed/").build()
            val call = client.newCall(request)
            // A null response ends the update quietly; the preference is set only when an
            // exception reaches the outer catch.
            val response = withContext(Dispatchers.IO) { FetchRssResponse(call).invoke() } ?: return
            val responseBody = response.body ?: return
            // The non-greedy group stops at the first closing quote, so `<img src="a.png"
            // alt="x">` captures a.png.
            val regExImg = Pattern.compile("src=\"(.*?)\"")
            try {
                // Both values are read before parsing, so comics saved during this run do not
                // change the acceptance test.
                val latestComic: Comic = withContext(Dispatchers.IO) { LoadLatestComic(this@RssFeedUpdateCoroutine).invoke() }
                val maxPosition: Int = withContext(Dispatchers.IO) { CountComics(this@RssFeedUpdateCoroutine).invoke() }
                val comics: MutableList<Comic> = ArrayList<Comic>()
                val parser = Xml.newPullParser()
                // With namespace processing off, a prefixed tag keeps its prefix in its name,
                // matches no case and is skipped.
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                parser.setInput(responseBody.source().inputStream(), null)
                // This moves to the root element; the loop below walks its children until the
                // root's end tag.
                parser.nextTag()
                // Each nested loop stops at its parent's end tag, because every child is either
                // read through or skipped whole.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.eventType != XmlPullParser.START_TAG) {
                        continue
                    }
                    if (parser.name == "channel") {
                        while (parser.next() != XmlPullParser.END_TAG) {
                            if (parser.eventType != XmlPullParser.START_TAG) {
                                continue
                            }
                            if (parser.name == "item") {
                                parser.require(XmlPullParser.START_TAG, null, "item")
                                var title: String? = null
                                var pubDate: String? = null
                                var link: String? = null
                                var description: String? = null
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    if (parser.eventType != XmlPullParser.START_TAG) {
                                        continue
                                    }
                                    when (parser.name) {
                                        "title" -> title = ComicViewModel.`access$readText`(repository,
                                                parser, "title")
                                        "pubDate" -> pubDate = ComicViewModel.`access$readText`(repository,
                                                parser, "pubDate")
                                        "link" -> link = ComicViewModel.`access$readText`(repository,
                                                parser, "link")
                                        "description" -> description = ComicViewModel
                                                .`access$readText`(repository, parser, "description")
                                        else -> ComicViewModel.`access$skipElement`(repository, parser)
                                    }
                                }
                                var thumb: String? = null
                                // A missing description becomes an empty string, so no match is
                                // found and the thumbnail is stored as "".
                                val m = regExImg.matcher(description ?: "")
                                if (m.find()) {
                                    thumb = m.group(1)
                                }
                                var timePosted: DateTime
                                // Any parse failure, including a null pubDate, uses the current
                                // time instead.
                                timePosted = try {
                                    val fmt: DateTimeFormatter = DateTimeFormat
                                            .forPattern("EEE, dd MMM yyyy kk:mm:ss Z")
                                    fmt.parseDateTime(pubDate)
                                } catch (e: Exception) {
                                    DateTime()
                                }
                                // The title must be plain integer text. "Strip 12" throws, which
                                // ends the whole update through the outer catch. A missing title
                                // gives 0.
                                val position = (title ?: "0").toInt()
                                // An empty store accepts every item. Otherwise the item must be
                                // strictly later than the latest comic and have a positive
                                // position, so an item at exactly the same time is skipped.
                                if (maxPosition == 0 || (latestComic.timePosted
                                                .isBefore(timePosted) && position > 0)) {
                                    val image: String? = repository.fetchImageUrl(position)
                                    // A missing image URL aborts the whole update
                                    if (!image!!.contains("imgur.com", ignoreCase = true)) {
                                        val cur = Comic(null, link ?: "", position, timePosted,
                                                image, thumb ?: "")
                                        comics.add(cur)
                                        // Each comic is saved as soon as it is built, so items
                                        // already saved stay saved if a later item fails.
                                        withContext(Dispatchers.IO) { SetCurrentComic(cur, this@RssFeedUpdateCoroutine).invoke() }
                                        DebugLog.log("RSS", "new comic added: $cur")
                                    }
                                }
                            } else {
                                // Channel children other than item, such as the channel title, are
                                // consumed without reading.
                                ComicViewModel.`access$skipElement`(repository, parser)
                            }
                        }
                    } else {
                        ComicViewModel.`access$skipElement`(repository, parser)
                    }
                }
            } finally {
                // The body is closed whether parsing finished or threw.
                responseBody.close()
            }
        } catch (ex: Exception) {
            // Flag the feed so the update is retried later
            val refContext = repository.appContext
            GlobalPrefs.putBoolean(refContext.get()!!, getRssMustUpdateKey(), true)
            ex.printStackTrace()
        }
    }

}
