package app.comic.ui

import app.comics.binding.ViewerLayoutBinding
import app.comics.repository.ComicViewModel

/**
 * Enables the next and latest buttons only while the comic shown is older than the latest one.
 */
class NavButtonsUpdater(private val binding: ViewerLayoutBinding, owner: PostPositionCoroutine,
                        private val position: Int) : Runnable {
  override fun run() {
    val comic = ComicViewModel.FACTORY.get(binding.root.context).selectedComic.value ?: return
    binding.nextButton.isEnabled = comic.position < position
    binding.latestButton.isEnabled = comic.position < position
  }
}
