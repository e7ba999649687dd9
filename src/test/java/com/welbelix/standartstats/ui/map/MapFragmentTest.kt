package com.welbelix.standartstats.ui.map

import android.graphics.Bitmap
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.SeekBar
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.textfield.TextInputLayout
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() { server = AppHost.start() }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * True once any request path begins with the map image path for that patch, so "30_10" matches
     * a request for map_30_10.png; patches use underscores here, while the dropdowns show dots.
     */
    private fun requested(patch: String) = server.requests().any { it.startsWith("/media.fortniteapi.io/images/maps/map_$patch.png") }

    @Test
    fun patchesFillTheDropdownsAndTheSeekBarMovesTheDivider() {
        val activity = AppHost.openMoreEntry(R.id.navigation_map)
        val before = activity.findViewById<TextInputLayout>(R.id.tl_before_patch).editText as AutoCompleteTextView
        val after = activity.findViewById<TextInputLayout>(R.id.tl_after_patch).editText as AutoCompleteTextView

        // The second to last patch is shown before, the last one after; both images are loaded.
        AppHost.waitFor("both map images") { requested("30_00") && requested("30_10") }
        assertEquals("30.00", before.text.toString())
        assertEquals("30.10", after.text.toString())
        assertEquals(listOf("29.40", "30.00", "30.10"), (0 until before.adapter.count).map { before.adapter.getItem(it) })
        assertEquals(3, after.adapter.count)

        // Picking the oldest patch before loads its image, and the after image again from the cache, still drawable.
        before.onItemClickListener.onItemClick(null, null, 0, 0)
        AppHost.waitFor("the picked patch's image") { requested("29_40") }
        AppHost.waitFor("both images again") { activity.findViewById<View>(R.id.ll_loading).visibility == View.GONE }
        // Reads the image view's private bitmap field by reflection, because a recycled bitmap
        // means the after image taken from the cache was freed while still shown.
        val afterBitmap = SubsamplingScaleImageView::class.java.getDeclaredField("bitmap").apply { isAccessible = true }
            .get(activity.findViewById(R.id.iv_after)) as Bitmap
        assertFalse(afterBitmap.isRecycled)

        val seekBar = activity.findViewById<SeekBar>(R.id.sb_morph_progress)
        val divider = activity.findViewById<View>(R.id.iv_progress_divider)
        seekBar.progress = 200
        assertEquals(200, activity.findViewById<View>(R.id.fl_before_container).layoutParams.width)
        // The divider is centred on the before container's edge: at progress 200 its translation
        // is 200 minus half its width, so 190 for a 20 px wide divider.
        assertEquals(200 - divider.width / 2f, divider.translationX)
    }
}
