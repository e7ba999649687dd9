package com.welbelix.standartstats.ui.shop

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.SectionItem
import app.shop.ShopAdapter
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.ItemViewActivity
import com.welbelix.standartstats.MainActivity
import com.welbelix.standartstats.OtherFunctionsActivity
import com.welbelix.standartstats.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import com.welbelix.standartstats.util.game.parser.AccountData
import com.welbelix.standartstats.util.game.parser.Currencies
import account.auth.AccountStore
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ShopFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = AppHost.start()
        ShopTestCaches.refresh(CacheManager.CacheType.BUNDLES_CACHE)
    }

    @After
    fun stop() = AppHost.stop(server)

    private fun openShop(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A missing loading view yields null, which never equals GONE, so the wait goes on until
        // the view exists and is hidden.
        AppHost.waitFor("the shop") { activity.findViewById<View>(R.id.ll_loading)?.visibility == View.GONE }
        return activity
    }

    private fun sections(activity: MainActivity): List<Pair<String?, List<String?>>> {
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_shop_list).adapter as ShopAdapter
        val shown = mutableListOf<Pair<String?, MutableList<String?>>>()
        // Each SectionItem opens a new pair, and every other entry is cast to FortniteItem and
        // added to the last pair. The list must therefore start with a section, since last()
        // throws on an empty list.
        for (entry in adapter.items) {
            if (entry is SectionItem) shown += entry.name to mutableListOf()
            else shown.last().second += (entry as FortniteItem).name
        }
        return shown
    }

    @Test
    fun todaysShopShowsItsSectionsSortedByEndWithTheirOffersAndThePurchasableBundles() {
        val activity = openShop()

        // Today's shop is expected as Daily, then Bundles holding the bundle from the refreshed
        // cache, then Featured.
        assertEquals(
            listOf(
                "Daily" to listOf("Stormcleaver", "Skyward Shuffle", "Glasswave", "Calm Wave"),
                "Bundles" to listOf("Lavaheart Legends Pack"),
                "Featured" to listOf("Ember Tide Bundle", "Lavaheart"),
            ),
            sections(activity),
        )
        val list = activity.findViewById<RecyclerView>(R.id.rv_shop_list)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Daily", header.findViewById<TextView>(R.id.tv_section_name).text.toString())
        // A section header shows its end as two digits each of hours, minutes and seconds.
        assertTrue(Regex("\\d\\d:\\d\\d:\\d\\d").matches(header.findViewById<TextView>(R.id.tv_section_end).text))
        // Today's shop is requested without a date parameter.
        assertTrue(server.requests().any { it.startsWith("/fortniteapi.io/v2/shop?") && "date=" !in it })
        val image = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.iv_image)
        // Waits until the first offer's image is a bitmap 512 px wide.
        AppHost.waitFor("an offer's image") { (image.drawable as? BitmapDrawable)?.bitmap?.width == 512 }
        // With no stored account, the V-Bucks card stays hidden.
        assertFalse(activity.findViewById<View>(R.id.cv_vbucks).isShown)
    }

    @Test
    fun theVbucksCardShowsTheStoredAccountsCount() {
        // An account stored before the shop opens makes the card appear, showing 12500 with a
        // grouping comma.
        AccountStore(ApplicationProvider.getApplicationContext()).account =
            AccountData(accountId = "standin", currencies = Currencies(vBucks = 12500))

        val activity = openShop()

        assertTrue(activity.findViewById<View>(R.id.cv_vbucks).isShown)
        assertEquals("12,500", activity.findViewById<TextView>(R.id.tv_vbucks).text.toString())
    }

    @Test
    fun tappingAnOfferOpensItsDetailAndTheSubscribedCardOpensTheSubscribedItems() {
        val activity = openShop()
        val list = activity.findViewById<RecyclerView>(R.id.rv_shop_list)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, detail.component!!.className)
        // Position 1 is the first Daily offer, Stormcleaver, which is passed as the serializable
        // extra "item".
        assertEquals("Stormcleaver", (detail.getSerializableExtra("item") as FortniteItem).name)

        activity.findViewById<View>(R.id.cv_subscribed).performClick()
        val items = shadowOf(activity).nextStartedActivity
        assertEquals(OtherFunctionsActivity::class.java.name, items.component!!.className)
        // The subscribed card opens the items destination with the subscribed filter turned on.
        assertEquals(R.id.navigation_items, items.getIntExtra("destination", 0))
        assertTrue(items.getBooleanExtra("subscribed_filter", false))
    }

    private fun pickDate(
        activity: MainActivity, year: Int, month: Int, day: Int,
        shown: () -> Boolean = { server.requests().any { it.contains("date=%04d-%02d-%02d".format(year, month + 1, day)) } },
    ) {
        activity.findViewById<View>(R.id.fab_past_shops).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both conditions are needed, because the loading view is already hidden from the earlier
        // load.
        AppHost.waitFor("the shop of that day") { activity.findViewById<View>(R.id.ll_loading).visibility == View.GONE && shown() }
    }

    @Test
    fun aPickedPastDateLoadsThatDaysShopWithoutTheBundles() {
        val activity = openShop()

        pickDate(activity, 2024, 5, 15)

        // A past day shows only its Featured section, with no Bundles.
        assertEquals(listOf("Featured" to listOf("Emberline", "Stormcleaver")), sections(activity))
        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // The snackbar shows the picked date in ISO form, with the month moved up by one.
        assertEquals("2024-06-15", snackbar.text.toString())

        // Today is no past date: today's shop comes back with its bundles, and the date goes.
        val today = Calendar.getInstance()
        // Today is requested with no date parameter, so the default condition could never match;
        // the wait is for the Bundles section to come back instead.
        pickDate(activity, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)) {
            sections(activity).any { it.first == "Bundles" }
        }
        AppHost.waitFor("the date to go") { !snackbar.isShown }
    }

    @Test
    fun anOfferBoundAgainRotatesOnceAndTheTimerStopsWithANewShopOrTheTabsEnd() {
        val activity = openShop()
        val list = activity.findViewById<RecyclerView>(R.id.rv_shop_list)
        val adapter = list.adapter as ShopAdapter
        val bundle = adapter.items.indexOfFirst { (it as? FortniteItem)?.name == "Ember Tide Bundle" }
        // Binding the same holder twice must register it only once in the adapter's holders while
        // a message 0 stays queued on its handler.
        val holder = adapter.createViewHolder(list, 1)
        adapter.bindViewHolder(holder, bundle)
        adapter.bindViewHolder(holder, bundle)
        assertEquals(listOf(holder), adapter.holders.filter { it === holder })
        assertTrue(adapter.handler.hasMessages(0))

        // Loading another day removes the old adapter's queued message.
        pickDate(activity, 2024, 5, 15)
        assertFalse(adapter.handler.hasMessages(0))

        // The list now holds a new adapter, whose own handler has a message queued.
        val shown = list.adapter as ShopAdapter
        assertTrue(shown.handler.hasMessages(0))
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_challenges
        // Switching to another tab detaches the list, and the new adapter's message is removed as
        // well.
        AppHost.waitFor("the shop tab to close") { !list.isAttachedToWindow }
        assertFalse(shown.handler.hasMessages(0))
    }

    @Test
    fun aDayWithoutAShopShowsAnEmptyList() {
        val activity = openShop()

        // 14 June 2024 has no shop, so the list is empty.
        pickDate(activity, 2024, 5, 14)

        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_shop_list).adapter!!.itemCount)
    }

    @Test
    fun aFailedShopRequestStopsLoading() {
        // With the server stopped before the shop opens, the request fails. openShop's wait still
        // ends, so loading stops and the list is empty.
        server.stop()

        val activity = openShop()

        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_shop_list).adapter!!.itemCount)
    }
}
