package maptools

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.welbelix.standartstats.ui.map.MapFragment

/**
 * Keeps the two map images of [fragment] at the same zoom and position: a touch pans or zooms the
 * touched image ([kind] 0 the before image, 1 the after image) and the other one follows.
 */
class MapTouchListener(val kind: Int, val fragment: MapFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Set only on the two map images; any other view makes this cast throw.
        val touched = view as SubsamplingScaleImageView
        // The touched image handles the event here, before the other one copies its state, so the
        // event is reported as consumed and not handed to the image a second time.
        touched.onTouchEvent(event)
        // kind 0 is the before image, so the image that follows is the after one.
        val other = if (kind == 0) fragment.binding.ivAfter else fragment.binding.ivBefore
        val center = touched.center
        // Either image may still be loading and the centre may be null; then nothing is copied,
        // and the images line up on a later touch.
        if (touched.isReady && other.isReady && center != null) {
            other.setScaleAndCenter(touched.scale, center)
        }
        return true
    }
}
