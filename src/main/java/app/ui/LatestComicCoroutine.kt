/*
 * Looks up the latest comic on the IO dispatcher and posts its position on the default EventBus.
 */
package app.ui

import app.ui.event.ComicPositionEvent
import dae.extrafabulouscomics.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class LatestComicCoroutine(val activity: MainActivity) {

    suspend operator fun invoke(p: CoroutineScope) {
        val comic = withContext(Dispatchers.IO) { LatestComicInnerCoroutine(this@LatestComicCoroutine).invoke() }
        // A null lookup result posts no event.
        comic?.let { EventBus.getDefault().post(ComicPositionEvent(comic.position, -1)) }
    }
}
