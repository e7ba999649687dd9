/*
 * Holds one pending image save as shared mutable state: callers set fileName plus either imageUrl
 * or bitmap, then call saveOrDownloadImage, which consumes them. A URL is handed to
 * DownloadManager with the public Pictures folder as its destination; otherwise the bitmap is
 * written to that folder as PNG, through MediaStore from Android Q on and as a plain file on older
 * versions.
 */
package app.misc

import androidx.activity.result.ActivityResultLauncher
import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.welbelix.standartstats.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object ImageSaver {

    var imageUrl: String? = null
    var bitmap: Bitmap? = null
    var fileName: String? = null
    var callback: ActivityResultLauncher<String>? = null

    /** [callback] under the name the other screens use; reading it before it is set throws. */
    var launcher: ActivityResultLauncher<String>
        get() = callback!!
        set(value) {
            callback = value
        }

    /**
     * Computed once, when the object is first used.
     */
    val isLegacyStorage: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    fun saveOrDownloadImage(activity: Context) {
        Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show()
        // Because && binds tighter than ||, this rejects a missing fileName, or a request with
        // neither a URL nor a bitmap; on this path the fields are left as they were.
        if (fileName == null || imageUrl == null && bitmap == null) {
            Toast.makeText(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT)
                .show()
            return
        }

        // A URL wins when both sources are set; the bitmap is then dropped by the reset at the
        // end.
        if (imageUrl != null) {
            val args = Uri.parse(imageUrl)
            val request = DownloadManager.Request(args)
            request.setTitle(fileName)
            request.setMimeType("image/png")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName!!)
            (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        } else {
            val outputStream: OutputStream? = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = activity.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // If the insert returns null, nothing is written and no toast appears, but the
                // fields are still cleared.
                imageUri?.let { resolver.openOutputStream(it) }
            } else {
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val imageFile = File(picturesDir, fileName!!)
                FileOutputStream(imageFile)
            }
            outputStream?.use {
                // The bitmap is non-null here because the early return required one whenever
                // imageUrl is null; use closes the stream even if compress throws, and PNG ignores
                // the quality value.
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it)
                Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show()
            }
        }
        fileName = null
        imageUrl = null
        bitmap = null
    }
}
