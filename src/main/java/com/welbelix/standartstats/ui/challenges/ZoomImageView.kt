package com.welbelix.standartstats.ui.challenges

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.stats.ui.MarkerOverlay
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/** A zoomable image that draws its marker overlays, kept by name in [pinGroups], over the image. */
open class ZoomImageView(context: Context?, attrs: AttributeSet?) : SubsamplingScaleImageView(context, attrs) {
    val pinGroups: MutableMap<String, MarkerOverlay> = LinkedHashMap()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (overlay in pinGroups.values) {
            overlay.draw(canvas, this)
        }
    }
}
