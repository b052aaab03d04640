/*
 * Synchronously fetches a random comic through the activity's ComicViewModel database DAO;
 * RandomComicCoroutine runs it on Dispatchers.IO.
 */
package app.ui

import app.comic.dao.ComicDaoImpl
import app.comic.model.Comic
import app.comics.repository.ComicViewModel

class RandomComicInnerCoroutine(private val parent: RandomComicCoroutine) {
    operator fun invoke() = (ComicViewModel.FACTORY.get(parent.activity).database.comicDao() as ComicDaoImpl).getRandom() as Comic?
}
