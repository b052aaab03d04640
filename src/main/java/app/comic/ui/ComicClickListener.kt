package app.comic.ui

import android.view.View
import app.comic.model.Comic
import app.ui.event.ComicPositionEvent
import org.greenrobot.eventbus.EventBus

/**
 * Listen to clicks on the view. Send to the event bus.
 *
 */
object ComicClickListener : View.OnClickListener {
  override fun onClick(v: View) {
    // The view's tag must hold a Comic, or this cast throws.
    val comic = v.tag as Comic
    EventBus.getDefault().post(ComicPositionEvent(comic.position, 1))
  }
}
