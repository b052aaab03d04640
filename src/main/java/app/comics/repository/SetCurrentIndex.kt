/*
 * Reads the comic at a fixed index from the database, using the coroutine's repository to reach
 * the comic DAO.
 */
package app.comics.repository

import app.comic.dao.ComicDaoImpl
import app.comic.model.Comic

/**
 * Loads the comic at the given position.
 */
public class SetCurrentIndex(
  public val store: SetCurrentComicCoroutine,
  public val index: Int,
) {
  public operator fun invoke(): Comic? {
    val comicDao = store.repository.database.comicDao()
    return (comicDao as ComicDaoImpl).getByPosition(index)
  }
}
