/*
 * Robolectric tests of ItemViewActivity. Each test opens the screen with an "item_id" extra
 * against the server AppHost starts, runs the main looper until the screen has loaded, and then
 * reads its views. setUp refreshes the items cache after AppHost.start, and tearDown stops the
 * server, so each test begins with a new server and cleared shared state. The last test drives
 * AnimatedImageView alone in a bare Activity.
 */
package com.welbelix.standartstats

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.preview.FortniteItemAdapter
import app.ui.preview.ItemPreviewAdapter
import com.welbelix.standartstats.ui.shop.ShopTestCaches
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.views.AnimatedImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ItemViewActivityTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.start()
        // Runs after AppHost.start, so the app already points at this test's server when the cache
        // is refreshed.
        ShopTestCaches.refresh(CacheManager.CacheType.ITEMS_CACHE)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * start returns right after setup without waiting. open also waits, up to 20 seconds, until
     * ll_content is visible, so a screen that never loads, as for an unknown id, needs start.
     */
    private fun start(id: String): ItemViewActivity {
        val intent = Intent(context, ItemViewActivity::class.java).putExtra("item_id", id)
        return Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
    }

    private fun open(id: String) = start(id).also { a ->
        AppHost.waitFor("the item's content") { a.findViewById<View>(R.id.ll_content).visibility == View.VISIBLE }
    }

    /**
     * Collects the text of each TextView under view, taking a group's children in order and depth
     * first; other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(activity: ItemViewActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun shown(activity: ItemViewActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun pager(activity: ItemViewActivity) = activity.findViewById<RecyclerView>(R.id.rv_item_preview).adapter as ItemPreviewAdapter

    @Test
    fun anItemOpenedByIdShowsItsDetails() {
        val activity = open("CID_A_101_Athena_Commando_F_Emberline")

        assertEquals("Emberline", text(activity, R.id.tv_item_name))
        assertEquals("Legendary", text(activity, R.id.tv_item_rarity))
        assertEquals("Part of the Ember Tide set", text(activity, R.id.tv_set_name))
        val setItems = activity.findViewById<RecyclerView>(R.id.rv_set_items).adapter as FortniteItemAdapter
        // The set list holds the item itself first, then the set's other item.
        assertEquals(listOf("Emberline", "Ember Cape"), setItems.items.map { it.name })
        // Runs of consecutive shop days count once, by their last day: 2024-03-02 and -03 give -03.
        val dates = texts(activity.findViewById(R.id.rv_item_last_shop_appearances))
        assertTrue(dates.toString(), dates.containsAll(listOf(activity.getString(R.string.today), "2024-06-15", "2024-03-03")))
        assertFalse(dates.toString(), dates.contains("2024-03-02"))
    }

    @Test
    fun anUnknownIdFinishesTheScreen() {
        val activity = start("CID_Nobody_Has_This")
        // Passes once the activity is finishing and fails after 20 seconds otherwise.
        AppHost.waitFor("the screen to finish") { activity.isFinishing }
    }

    @Test
    fun anItemWithoutVideosShowsItsShowcaseVideoFromTheSearch() {
        val activity = open("Wrap_301_Glasswave")

        assertTrue(server.requests().contains("/fortnite-api.com/v2/cosmetics/br/search/ids?id=Wrap_301_Glasswave"))
        // The showcase video, then the image: two pages, so the page dots show.
        assertEquals(listOf("stdVidGlasswv"), pager(activity).ytVideoIds)
        assertEquals(2, pager(activity).itemCount)
        assertTrue(shown(activity, R.id.rv_indicator))
    }

    @Test
    fun theScreenStillFillsWhenTheShowcaseSearchFails() {
        // Once stopped before the screen opens, the server answers no request, the showcase search
        // included, yet the details still fill.
        server.stop()
        val activity = open("Wrap_301_Glasswave")

        assertEquals("Glasswave", text(activity, R.id.tv_item_name))
        // One page, the image, so no page dots, unlike the two pages of the test before.
        assertEquals(1, pager(activity).itemCount)
        assertFalse(shown(activity, R.id.rv_indicator))
    }

    @Test
    fun anAnimatedImageStopsWhileDetachedAndGoesOnWhenBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val frame = FrameLayout(activity).also { activity.setContentView(it) }
        val view = AnimatedImageView(activity, Robolectric.buildAttributeSet().build())
        frame.addView(view)
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        // Two 10 by 10 frames, one red and one blue, to step between.
        view.setImageBitmaps(arrayListOf(Color.RED, Color.BLUE).mapTo(ArrayList()) { Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(it) } })
        val looper = shadowOf(Looper.getMainLooper())

        frame.removeView(view)
        val shown = view.drawable
        // idleFor moves the clock one second and runs what falls due. The same drawable object
        // afterwards shows that no frame step happened while the view was detached.
        looper.idleFor(Duration.ofSeconds(1))
        assertSame(shown, view.drawable)

        frame.addView(view)
        // idle runs only tasks already due, without moving the clock, so the frame step must be
        // posted as soon as the view is attached again.
        looper.idle()
        assertNotSame(shown, view.drawable)
    }
}
