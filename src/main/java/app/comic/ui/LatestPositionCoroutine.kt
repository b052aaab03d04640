package app.comic.ui

import app.comics.repository.ComicViewModel

/**
 * Reads the position of the latest comic from the view model.
 */
class LatestPositionCoroutine(private val owner: PostPositionCoroutine) {
  suspend operator fun invoke(): Int {
    // Throws if the fragment has detached before this runs on IO.
    val context = owner.fragment.requireContext()
    val model = ComicViewModel.FACTORY.get(context)
    return model.getLatestComic().position
  }
}
