package app.comic.ui

import c.h.a.E

/**
 * Loads the bitmap of the image to be shared.
 *
 */
class ShareBitmapCoroutine(private val owner: ShareImageCoroutine) {
  /**
   * The image URL comes from the comic held two owners up.
   */
  suspend operator fun invoke() = E.a().a(owner.owner.comic.imageUrl).a()
}
