package app.comic.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostPositionCoroutine(val fragment: ComicFragment) {
  suspend operator fun invoke() {
    // Get position from dB async
    val position = withContext(Dispatchers.IO) {
      LatestPositionCoroutine(this@PostPositionCoroutine).invoke()
    }
    // Hand the position to the view's message queue
    val binding = fragment.binding
    val pageListener = NavButtonsUpdater(binding, this, position)
    // post runs the updater on the view's UI thread, whatever dispatcher this coroutine resumed
    // on.
    binding.root.post(pageListener)
  }
}
