package app.comics.repository

import app.comic.dao.ComicDaoImpl
import app.comic.model.Comic

/**
 * Loads the latest comic from the database.
 */
public class LoadLatestComic(public val repository: RssFeedUpdateCoroutine) {
  public operator fun invoke(): Comic {
    val comicDao = repository.repository.database.comicDao()
    // Throws ClassCastException if comicDao() returns anything other than a ComicDaoImpl.
    return (comicDao as ComicDaoImpl).getLatest()
  }
}
