package app.comics.repository

import app.comic.model.Comic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateComicCoroutine(private val scope: CoroutineScope, private val repository: ComicViewModel, private val comic: Comic) {

    suspend operator fun invoke() {
        val dbCoroutine = scope.launch(Dispatchers.IO) {
            insert()
        }
        // Waits for the insert so the database holds the comic before the held comic is
        // replaced.
        dbCoroutine.join()
        //Assume async does not go on without join
        val title = comic.position
        val latest = repository.selectedComic.value
        // The held comic is overwritten only when this comic has the same position.
        if (latest != null && title == latest.position) {
            repository.selectedComic.value = comic
        }
    }

    private suspend fun insert() {
        repository.database.comicDao().insert(comic)
    }

}
