package images

import pa.ImageRequestBuilder

/** The app's cache policy for a request built through [pa.z_2] (see [app.utils.ImageRequests]). */
object ImageRequests {
    @JvmStatic
    fun configure(request: ImageRequestBuilder) {
        app.utils.ImageRequests.applyCachePolicy(request.a)
    }
}
