/*
 * Shows a list of bitmaps as a looping animation in a shapeable image view, or a single image like
 * a normal view. A main-looper Handler runs a tick that moves to the next frame and posts itself
 * again at the fps rate, either wrapping around or bouncing back and forth when pingPong is set.
 * Any outside call that sets an image goes through reset, which cancels the pending tick and drops
 * the frames. Attaching and detaching the view start and stop the tick.
 */
package com.welbelix.standartstats.util.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class AnimatedImageView(context: Context, attrs: AttributeSet) : ShapeableImageView(context, attrs, 0) {
    /**
     * The animation is driven only when this holds more than one frame.
     */
    private var frames: List<Drawable> = listOf()
    var fps: Int = 15
    var pingPong: Boolean = true

    private val handler = Handler(Looper.getMainLooper())
    private var frameIndex = 0
    private var forward = true

    // Advance one frame per tick and reschedule at the configured frame rate
    private val tick = object : Runnable {
        override fun run() {
            advanceFrame()
            // The delay uses integer division: fps 15 gives 1000 / 15 = 66 ms, about 15.2 frames
            // per second.
            handler.postDelayed(this, (1000 / fps).toLong())
        }
    }

    private fun advanceFrame() {
        if (frames.size > 1) {
            if (forward)
                frameIndex += 1
            else
                frameIndex -= 1

            // Without pingPong the index wraps from past the last frame back to 0.
            if (!pingPong && frameIndex >= frames.size)
                frameIndex = 0
            else if (pingPong) {
                // Bounce back to the second or the second-last frame so no end frame is shown
                // twice; with 3 frames the order runs 0,1,2,1,0,1.
                if (!forward && frameIndex < 0) {
                    forward = true
                    frameIndex = 1
                } else if (forward && frameIndex >= frames.size) {
                    forward = false
                    frameIndex = frames.size -2
                }
            }

            // Calls super directly, because the overridden setImageDrawable would run reset and
            // clear the frames.
            super.setImageDrawable(frames[frameIndex])
        }
    }

    fun reset() {
        try {
            // Removes every pending message, including the tick, which stops the animation.
            handler.removeCallbacksAndMessages(null)
        } catch (_: NullPointerException) {}
        frameIndex = 0
        frames = emptyList()
    }

    override fun setImageBitmap(bitmap: Bitmap) {
        reset()
        super.setImageBitmap(bitmap)
    }

    fun setImageBitmaps(bitmaps: ArrayList<Bitmap>) {
        reset()
        frames = bitmaps.map {
            var ratio = 1.0f
            // Height is checked first, and width only when the height fits: a 200x50 bitmap in a
            // 100x100 view gets ratio 0.5 and becomes 100x25, and smaller bitmaps are never scaled
            // up.
            if (it.height > measuredHeight)
                ratio = measuredHeight.toFloat() / it.height
            else if (it.width > measuredWidth)
                ratio = measuredWidth.toFloat() / it.width

            val dWidth = (it.width * ratio).toInt()
            val dHeight = (it.height * ratio).toInt()
            val resized = Bitmap.createScaledBitmap(it, dWidth, dHeight, true)

            BitmapDrawable(context.resources, resized)
        }
        // bitmaps must not be empty, because first() throws NoSuchElementException on an empty
        // list.
        super.setImageDrawable(frames.first())

        if (bitmaps.size > 1)
            handler.post(tick)
    }

    // The animation runs only while the view is attached, and goes on when it comes back.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the tick before posting it keeps a second tick from being queued, which would
        // double the frame rate.
        handler.removeCallbacks(tick)
        if (frames.size > 1)
            handler.post(tick)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // Any drawable set from outside ends the animation and drops its frames.
        reset()
        super.setImageDrawable(drawable)
    }

    override fun setImageResource(resId: Int) {
        reset()
        super.setImageResource(resId)
    }
}
