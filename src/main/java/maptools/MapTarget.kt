package maptools

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Picasso target of one map image: shows the loaded bitmap in [view], then runs [onDone], which
 * also runs when the load fails. Picasso holds targets weakly, so the caller keeps a reference.
 */
class MapTarget(val view: SubsamplingScaleImageView, val onDone: () -> Unit) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        // cachedBitmap tells the view not to recycle the bitmap, which Picasso may still hold in
        // its cache.
        view.setImage(ImageSource.cachedBitmap(bitmap))
        onDone()
    }

    /**
     * A failed load still runs onDone, so the caller's finishing step never waits on a load that
     * will not come.
     */
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        onDone()
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
