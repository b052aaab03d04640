package app.comics.repository

import app.comic.model.Comic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateComicCoroutine(private val scope: CoroutineScope, private val repository: ComicRepository, private val comic: Comic) {

    suspend operator fun invoke() {
        val dbCoroutine = scope.launch(Dispatchers.IO) {
            insert()
        }
        // Waits for the insert so the database holds the comic before the cached latest is
        // replaced.
        dbCoroutine.join()
        //Assume async does not go on without join
        val title = comic.position
        val latest = repository.latestComic.get()
        // The cached latest is overwritten only when this comic has the same position.
        if (latest != null && title == latest.position) {
            repository.latestComic.save(comic)
        }
    }

    private suspend fun insert() {
        repository.database.comicDao.insert(comic)
    }

}
