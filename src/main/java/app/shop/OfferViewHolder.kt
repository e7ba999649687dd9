package app.shop

import com.squareup.picasso.Picasso
import app.utils.ImageRequests
import itemview.ItemViewHolder
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * A shop offer's card. An offer with several display images shows them in turn: the adapter's
 * timer calls [advanceRotation], and the card's bar shows which image is up.
 */
class OfferViewHolder(val adapter: ShopAdapter, val item: ItemViewHolder) : ViewHolder(item.binding.root) {
    var imageURLs: List<String> = emptyList()
    var currentImageIndex = 0

    /**
     * Sets the bar to the current image without loading one. With 3 images and index 0, the bar
     * shows 1 of 3.
     */
    fun startRotation() {
        item.binding.pbRotationIndicator.max = imageURLs.size
        item.binding.pbRotationIndicator.progress = currentImageIndex + 1
    }

    /** Shows the next display image, from the first again after the last. */
    fun advanceRotation() {
        if (imageURLs.size < 2) return
        // Wraps after the last image, so with 3 images the index runs 0, 1, 2, 0.
        currentImageIndex = (currentImageIndex + 1) % imageURLs.size
        val request = ImageRequests.loadImage(Picasso.get(), imageURLs[currentImageIndex] + "?width=512")
        request.noPlaceholder()
        ImageRequests.applyCachePolicy(request)
        request.into(item.binding.ivImage)
        item.binding.pbRotationIndicator.progress = currentImageIndex + 1
    }
}
