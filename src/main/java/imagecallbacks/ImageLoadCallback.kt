package imagecallbacks

import android.util.Log
import android.widget.ImageView
import com.squareup.picasso.Callback

/**
 * The answer to an item image load of [width] px into [view]: a failed load is logged with its
 * url, and the view keeps the placeholder it shows.
 */
class ImageLoadCallback(private val view: ImageView, private val width: Int, private val url: String) : Callback {
    override fun onSuccess() {
    }

    /**
     * Only logs: nothing is retried and the view is left unchanged.
     */
    override fun onError(e: Exception) {
        Log.w("ImageLoadCallback", "Image $url (width $width) failed to load", e)
    }
}
