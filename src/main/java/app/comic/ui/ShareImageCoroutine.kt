/*
 * Builds a PNG of the current comic in the app cache and offers it through the system share
 * chooser. ShareBitmapCoroutine renders the bitmap on the IO dispatcher, and the result is written
 * to a "shared" cache folder. For non-gif images the file is decoded again, stamped with two text
 * lines in a Palette-derived colour, and overwritten. The file is then exposed through
 * FileProvider with a read grant. A failed write returns before any chooser opens.
 */
package app.comic.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.palette.graphics.Palette
import dae.extrafabulouscomics.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun ShareDialogListener.shareImage() {
    val bitmap = withContext(Dispatchers.IO) {
        ShareBitmapCoroutine(this@shareImage).invoke()
    }
    val cacheFolder = File(fragment.requireContext().cacheDir, "shared")
    // The mkdirs result is ignored, so a folder that cannot be made only shows up as a write
    // failure below.
    cacheFolder.mkdirs()
    // the shared file is named after the comic number and keeps the extension of the image url
    val fileName = "${comic.position}.${comic.image.substringAfterLast(".")}"
    // For example, position 42 with an image ending ".jpg" gives "42.jpg", though both writes
    // below produce PNG data.
    val sharedFile = File(cacheFolder, fileName)
    // The name comes from comic data, so any name that resolves outside the shared folder ends the share with nothing sent.
    if (!sharedFile.canonicalPath.startsWith(cacheFolder.canonicalPath + File.separator)) {
        return
    }
    try {
        FileOutputStream(sharedFile).use { out ->
            check(bitmap.compress(Bitmap.CompressFormat.PNG, 90, out))
            out.flush()
        }
        // Only an extension exactly equal to lowercase "gif" skips the watermark.
        if (comic.image.substringAfterLast(".") != "gif") {
            // add a watermark
            val src = BitmapFactory.decodeFile(sharedFile.absolutePath)
            // Colour preference is vibrant, then dominant, then light muted, else white.
            val palette = Palette.from(src).generate()
            var textColor = Color.WHITE
            if (palette.vibrantSwatch != null) {
                textColor = palette.vibrantSwatch!!.titleTextColor
            } else if (palette.dominantSwatch != null) {
                textColor = palette.dominantSwatch!!.titleTextColor
            } else if (palette.lightMutedSwatch != null) {
                textColor = palette.lightMutedSwatch!!.titleTextColor
            }
            val width = src.width
            val height = src.height
            // A new bitmap is drawn on because a decoded bitmap may be immutable.
            val temp = Bitmap.createBitmap(width, height, src.config!!)
            val canvas = Canvas(temp)
            canvas.drawBitmap(src, 0f, 0f, null)
            val paint = Paint().apply {
                setColor(textColor)
                textSize = 14f
                isAntiAlias = true
                typeface = Typeface.DEFAULT_BOLD
            }
            val x = 2f
            // Baselines 16 and 2 pixels above the bottom edge put two 14px lines in the
            // bottom-left corner, so on a 600px-tall image they sit at y 584 and 598.
            canvas.drawText("Example Strips", x, (height - 16).toFloat(), paint)
            canvas.drawText("http://strips.example/", x, (height - 2).toFloat(), paint)
            try {
                FileOutputStream(sharedFile).use { out ->
                    check(temp.compress(Bitmap.CompressFormat.PNG, 100, out))
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
        }
    } catch (e: Exception) {
        // A failed write is logged and ends the share with nothing sent.
        e.printStackTrace()
        return
    }
    val fileUris = ArrayList<Uri>()
    // getUriForFile throws IllegalArgumentException for a file outside the provider's configured
    // paths, and this call is outside the try.
    val uri = FileProvider.getUriForFile(fragment.requireContext(), "dae.extrafabulouscomics", sharedFile)
    fileUris.add(uri)
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND_MULTIPLE
        putExtra(Intent.EXTRA_TITLE, "Example Strips")
        putExtra(Intent.EXTRA_TEXT, "Example Strips #ES (<https://link.example/share>)")
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
        setType("image/png")
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }
    fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share_image_to)))
}
