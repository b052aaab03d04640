package app.comics.repository

import app.comic.dao.ComicDaoImpl

/**
 * Counts the comics stored in the database.
 */
public class CountComics(public val repository: RssFeedUpdateCoroutine) {
  public operator fun invoke(): Int {
    val comicDao = repository.repository.database.comicDao()
    // Any DAO implementation besides ComicDaoImpl makes this cast throw ClassCastException.
    return (comicDao as ComicDaoImpl).count()
  }
}
