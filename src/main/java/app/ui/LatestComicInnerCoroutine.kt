/*
 * Synchronously fetches the latest comic through the activity's ComicViewModel database DAO;
 * LatestComicCoroutine runs it on Dispatchers.IO.
 */
package app.ui

import app.comic.dao.ComicDaoImpl
import app.comic.model.Comic
import app.comics.repository.ComicViewModel

class LatestComicInnerCoroutine(private val parent: LatestComicCoroutine) {
    operator fun invoke() = (ComicViewModel.FACTORY.get(parent.activity).database.comicDao() as ComicDaoImpl).getLatest() as Comic?
}
