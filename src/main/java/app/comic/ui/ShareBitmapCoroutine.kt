package app.comic.ui

import com.squareup.picasso.Picasso

/**
 * Loads the bitmap of the image to be shared.
 *
 */
class ShareBitmapCoroutine(private val owner: ShareDialogListener) {
  /**
   * The image URL comes from the comic the listener holds.
   */
  suspend operator fun invoke() = Picasso.get().load(owner.comic.image).get()
}
