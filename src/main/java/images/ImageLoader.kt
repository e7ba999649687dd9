package images

import android.widget.ImageView
import app.utils.ImageRequests
import com.squareup.picasso.Picasso

/** Loads images through Picasso, which uses the app's HTTP client. */
object ImageLoader {
    /** Loads [url] into [view] with the app's cache policy; a null url clears the view. */
    @JvmStatic
    fun load(view: ImageView, url: String?) {
        if (url == null) {
            // Cancels any pending load first, so a late result cannot refill the view after it is
            // cleared.
            Picasso.get().cancelRequest(view)
            view.setImageDrawable(null)
            return
        }
        val request = ImageRequests.loadImage(Picasso.get(), url)
        ImageRequests.applyCachePolicy(request)
        request.into(view)
    }
}
