package images

import android.widget.ImageView
import app.utils.ImageRequests
import com.squareup.picasso.Picasso

/** Loads images through Picasso, which uses the app's HTTP client. */
object ImageLoader {
    @JvmStatic
    fun get(): Picasso = Picasso.get()

    /** Loads [url] into [view] with the app's cache policy; a null url clears the view. */
    @JvmStatic
    fun load(view: ImageView, url: String?) {
        if (url == null) {
            get().cancelRequest(view)
            view.setImageDrawable(null)
            return
        }
        val request = ImageRequests.loadImage(get(), url)
        ImageRequests.applyCachePolicy(request)
        request.into(view)
    }
}
