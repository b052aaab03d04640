/*
 * Resolves the comic to show and publishes it to repository.selectedComic. The latest comic and
 * the current comic are read on Dispatchers.IO first. If the current one is missing, pages are
 * tried one by one in the step direction. A missing latest or an unresolved comic posts
 * LoadFailedEvent. A found comic without an image gets its URL fetched and saved before it is
 * published.
 */
package app.comics.repository

import android.text.TextUtils
import app.comic.model.Comic
import app.comics.event.LoadFailedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * 加载当前 Comic
 * 1. 获取 latest 。判断是否有数据，不存在，直接提示错误
 * 2. 获取当前条漫。存在，则使用此数据
 * 3. 不存在，按 step 方向从 startPage 开始逐一查找。
 * 4. 没有图片地址时获取图片地址并更新。
 */
class SetCurrentComicCoroutine(val repository: ComicViewModel, val startPage: Int, private val step: Int) {

suspend operator fun invoke() {

    // 检查数据库数据是否存在
    val latestComic = withContext(Dispatchers.IO) {
        repository.database.comicDao().latest
    }
    // 检查数据库数据是否存在当前章节
    var comic: Comic? = withContext(Dispatchers.IO) {
        loadCurrentComic()
    }

    // With no latest comic the load fails, yet any current comic found is still published after
    // the event.
    if (latestComic == null) {
        EventBus.getDefault().post(LoadFailedEvent())
        repository.selectedComic.value = comic
        return
    }

    if (comic == null) {
        // Step values other than -1 or 1 skip scanning, so a missing comic leads to failure.
        if (step == -1) {
            // Tries pages from startPage down to 1 inclusive. If startPage is below 1, nothing
            // is tried and comic stays null.
            for (tmpPos in startPage downTo 1) {
                comic = withContext(Dispatchers.IO){
                    setCurrentIndex(tmpPos)
                }
                if (comic != null) {
                    break
                }
            }
        } else if (step == 1) {
            // Scans up to the latest position inclusive; if startPage is beyond it, the range is
            // empty.
            for (tmpPos in startPage..latestComic.position) {
                comic = withContext(Dispatchers.IO){
                    setCurrentIndex(tmpPos)
                }
                if ((comic != null) || (tmpPos == latestComic.position)) {
                    break
                }
            }
        }
    }

    if (comic == null) {
        EventBus.getDefault().post(LoadFailedEvent())
        repository.selectedComic.value = comic
        return
    }

    // 数据库已存在图片链接
    if (!TextUtils.isEmpty(comic.image)) {
        repository.selectedComic.value = comic
        return
    }

    val imgUrl = withContext(Dispatchers.IO) {
        repository.fetchImageUrl(comic.position)
    }
    // The URL is set on the object first, so the saved record includes it.
    comic.image = imgUrl
    withContext(Dispatchers.IO) {
        setCurrentRef(comic)
    }
    repository.selectedComic.value = comic
}

/**
 * 获取 startPage 的条漫数据
 */
private fun loadCurrentComic(): Comic? {
    return LoadCurrentComic(this).invoke()
}

private fun setCurrentIndex(position: Int): Comic? {
    return SetCurrentIndex(this, position).invoke()
}

/**
 * 保存当前漫画
 */
private fun setCurrentRef(comic: Comic) {
    // Positions of 0 or below are not saved, though the caller still publishes the comic.
    if (comic.position > 0) {
        SetCurrentRef(this, Ref.ObjectRef<Comic>().also { it.element = comic }).invoke()
    }
}
}
