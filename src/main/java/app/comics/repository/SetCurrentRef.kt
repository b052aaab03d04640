/*
 * Inserts the comic held in a reference cell into the database through the coroutine's comic DAO.
 */
package app.comics.repository

import app.comic.dao.ComicDaoImpl
import app.comic.model.Comic
import kotlin.jvm.internal.Ref

/**
 * Stores the referenced comic in the database.
 */
public class SetCurrentRef(
  store: SetCurrentComicCoroutine,
  comicRef: Ref.ObjectRef<Comic>,
) {
  public val store: SetCurrentComicCoroutine

  /**
   * Element is read when invoke runs, so the latest assignment is inserted.
   */
  public val comicRef: Ref.ObjectRef<Comic>

  init {
    this.store = store
    this.comicRef = comicRef
  }

  public operator fun invoke(): Unit {
    val comicDao = store.repository.database.comicDao()
    (comicDao as ComicDaoImpl).insert(comicRef.element)
  }
}
