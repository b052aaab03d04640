/*
 * Fetches the stored comic at one fixed position through the comic DAO of the coroutine's
 * database.
 */
package app.comics.repository

import app.comic.dao.ComicDaoImpl
import app.comic.model.Comic

/**
 * Loads the comic at the given position.
 */
public class SetCurrentChapter(
  store: SetCurrentComicCoroutine,
  position: Int,
) {
  public val store: SetCurrentComicCoroutine

  public val index: Int

  init {
    this.store = store
    this.index = position
  }

  public operator fun invoke(): Comic? {
    val comicDao = store.repository.database.comicDao()
    // The cast throws ClassCastException if the DAO is another implementation.
    return (comicDao as ComicDaoImpl).getByPosition(index)
  }
}
