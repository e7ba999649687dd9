package com.welbelix.standartstats.ui.challenges

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import app.dispatch.SwitchLambda
import app.stats.ui.ChallengeFilterFunction
import app.stats.ui.MapImageCallback
import app.stats.ui.MarkerOverlay
import com.welbelix.standartstats.R
import com.squareup.picasso.Picasso
import app.misc.NetworkHelper

class MapView(context: Context?, attrs: AttributeSet?): ZoomImageView(context, attrs) {
    val mapTiles: MarkerOverlay
    // Picasso holds its targets weakly, so the view keeps the base map's target.
    private val mapImageCallback = MapImageCallback(this)

    init {
        //Initialize the map tile overlay.
        mapTiles = MarkerOverlay(context!!.resources, 0.5f)
        setMaxScale(10f)

        //Add image loading callback to load the base map.
        Picasso.get().load("https://media.fortniteapi.io/images/map.png?width=2048")
            .into(mapImageCallback)

        //Request POI data from the API; the labels are added on the UI thread.
        NetworkHelper.requestAsync(context, "https://fn-api.com/api/map?lang=${NetworkHelper.getDeviceLanguage()}", null, ChallengeFilterFunction.jsonStatusFilter, ChallengeFilterFunction.throwableHandler) { json -> post { SwitchLambda(8, this).invoke(json) } }
    }

    fun setPoiVisible(visible: Boolean) {
        if (visible) {
            // The POI overlay is shown or hidden by adding or removing the "poi" entry.
            // invalidate() then forces a redraw so the change appears at once.
            pinGroups["poi"] = mapTiles
        } else if (pinGroups.containsKey("poi")) {
            pinGroups.remove("poi")
        }

        invalidate()
    }

    companion object {
        //Render the given text as an outlined label bitmap.
        @JvmStatic
        fun createLabel(view: MapView, text: String) : Bitmap {
            //Load the label font.
            val context = view.context
            // Restricted contexts skip the custom font; a null typeface makes Paint use the
            // default system font.
            val font = if (context.isRestricted) {
                //Return just the default system font for restricted contexts.
                null
            } else { //Retrieve the custom font.
                ResourcesCompat.getFont(context, R.font.burbank)
            }

            //Initialize the tag paint object.
            val tagPaint = Paint(Paint.ANTI_ALIAS_FLAG)

            tagPaint.textAlign = Paint.Align.LEFT
            tagPaint.textSize = 30f
            tagPaint.color = Color.BLACK
            tagPaint.typeface = font

            // ascent() is negative, so this is the distance from the top of the text to its
            // baseline. Drawing at y = baseline keeps the tops of the glyphs inside the bitmap.
            val baseline = -tagPaint.ascent()

            // Adding 0.5 before toInt rounds to the nearest pixel. For example, a width of 120.6
            // becomes 121 and a width of 120.4 becomes 120. The 6 more pixels each way hold the
            // 3 pixels of outline on every side.
            val bitmap = Bitmap.createBitmap(
                (tagPaint.measureText(text) + 6.5f).toInt(), (baseline + tagPaint.descent() + 6.5f).toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            //Paint the text to the canvas.
            tagPaint.style = Paint.Style.STROKE
            tagPaint.strokeWidth = 6f
            canvas.drawText(text, 3f, baseline + 3f, tagPaint)
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.textSize = 30f
            textPaint.color = Color.WHITE
            textPaint.typeface = font
            canvas.drawText(text, 3f, baseline + 3f, textPaint)

            return bitmap
        }
    }
}
