/*
 * Writes one comic into the database each time it is invoked, reaching the comic DAO through the
 * coroutine's repository.
 */
package app.comics.repository

import app.comic.dao.ComicDaoImpl
import app.comic.model.Comic

/**
 * Stores the given comic in the database.
 */
public class SetCurrentComic(
  public val comic: Comic,
  public val repository: RssFeedUpdateCoroutine,
) {
  public operator fun invoke(): Unit {
    val comicDao = repository.repository.database.comicDao()
    (comicDao as ComicDaoImpl).insertAll(comic)
  }
}
