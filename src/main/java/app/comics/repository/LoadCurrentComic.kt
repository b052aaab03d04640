package app.comics.repository

import app.comic.dao.ComicDaoImpl
import app.comic.model.Comic

/**
 * Loads the comic at the coroutine's start page.
 */
public class LoadCurrentComic(public val store: SetCurrentComicCoroutine) {
  public operator fun invoke(): Comic? {
    val comicDao = store.repository.database.comicDao()
    // startPage is read when invoked, not when this object is constructed.
    return (comicDao as ComicDaoImpl).getByPosition(store.startPage)
  }
}
