/*
 * Fetches one sticker image through NetworkHelper.client, scales it to a square of owner.size
 * pixels and writes it as WebP or PNG to internalPath/sticker_asset/<identifier>/<filename>,
 * keeping a file that already exists. The file work runs on Dispatchers.IO, and the bookkeeping
 * after it runs back on the caller's dispatcher. Each run increments pendingDownloads on
 * owner.listener. Once that counter passes the listener's sticker count, it asks the provider's
 * metadata URI for the listener's identifier to update and calls the listener's callback.
 */
package app.stickers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build

import app.misc.NetworkHelper
import com.welbelix.standartstats.ui.stickers.StickerContentProvider
import util.internalPath

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

internal class StickerSyncTask(val owner: StickerDownloadRequest) : suspend (CoroutineScope) -> Unit {
  /**
   * Lets the task be passed as a suspend (CoroutineScope) -> Unit block; the scope is ignored and
   * the no-argument invoke does the work.
   */
  override suspend fun invoke(scope: CoroutineScope) = invoke()

  suspend operator fun invoke() {
    if (owner.url != "null") {
      withContext(Dispatchers.IO) {
        val stickerDir = "$internalPath/sticker_asset/${owner.identifier}/"
        val stickerFile = File(stickerDir, owner.filename)
        // Canonical paths are compared, so an identifier or filename that resolves outside
        // sticker_asset, or onto that directory itself, skips the download.
        if (!isInsideDirectory(File("$internalPath/sticker_asset"), stickerFile)) return@withContext
        // Already cached stickers are not downloaded again
        if (!stickerFile.exists()) {
          if (!stickerFile.parentFile.exists()) stickerFile.parentFile.mkdirs()
          // The server is asked for an image owner.size wide, and the bitmap is then scaled to
          // exactly size by size.
          val request = Request.Builder().url("${owner.url}?width=${owner.size}").build()
          val bitmap = NetworkHelper.client.newCall(request).execute().use { BitmapFactory.decodeStream(it.body!!.byteStream()) }
            ?: return@withContext
          val resizedBitmap = Bitmap.createScaledBitmap(bitmap, owner.size, owner.size, false)
          val out = FileOutputStream("$stickerDir${owner.filename}")
          if (owner.isWebp) {
            // WEBP_LOSSY exists only from API 30; older devices use plain WEBP at the same quality
            // of 50.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) resizedBitmap.compress(Bitmap.CompressFormat.WEBP, 50, out)
            else resizedBitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 50, out)
          } else {
            // PNG is lossless, so the quality of 50 has no effect here.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 50, out)
          }
          out.close()
        }
      }
    }
    // The count still rises when the url is "null", the path check fails, the file is cached or the
    // answer is no image.
    val listener = owner.listener
    listener.pendingDownloads++
    // Once every sticker has been processed, refresh the provider metadata
    if (listener.pendingDownloads >= listener.stickers.size + 1) {
      val uri = Uri.parse("content://${StickerContentProvider.AUTHORITY}/metadata/${listener.identifier}")
      listener.context.contentResolver.update(uri, null, null, null)
      listener.callback()
    }
  }

  private fun isInsideDirectory(base: File, file: File): Boolean {
    val basePath = base.canonicalFile.toPath()
    val filePath = file.canonicalFile.toPath()
    return filePath != basePath && filePath.startsWith(basePath)
  }
}
