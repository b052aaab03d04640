package app.comic.ui

import android.view.View
import app.comic.model.Comic
import kotlinx.coroutines.launch

/**
 * Shares the comic's image when its button is tapped.
 */
class ShareDialogListener(val fragment: ComicFragment, val comic: Comic) : View.OnClickListener {
  override fun onClick(v: View) {
    fragment.scope.launch { shareImage() }
  }
}
