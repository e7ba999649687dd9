/*
 * Tests the lorvidor tab of MainActivity. openTab selects the tab on the bottom navigation, and
 * waitForList waits until the list has an adapter and loading is hidden. rows binds each position
 * after the header into a fresh holder and reduces it to text, so the checks see what binding
 * produces, not only what is laid out. The tests compare the current season with and without a
 * signed-in account and switch to another season through the header's spinner. They also check
 * that season dates parse as UTC under another default time zone.
 */
package com.welbelix.standartstats.ui.lorvidor

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cosmetics.Season
import app.lorvidor.ui.LorvidorOverview
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.ItemViewActivity
import com.welbelix.standartstats.MainActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.account.StandInAccount
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Instant
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class LorvidorTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = AppHost.start()
    }

    @After
    fun stop() {
        AppHost.stop(server)
    }

    private fun openTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_lorvidor
        waitForList(main)
        return main
    }

    private fun waitForList(main: MainActivity) = AppHost.waitFor("the rewards") {
        // The adapter stays set across a season change, so the loading view is what marks the
        // reload as done.
        main.findViewById<RecyclerView>(R.id.rv_lorvidor_list)?.adapter != null &&
            main.findViewById<View>(R.id.ll_loading).visibility == View.GONE
    }

    /** Each row of the list as the adapter binds it: a lock's text and colour, a reward's tags. */
    private fun rows(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.rv_lorvidor_list)
        val adapter = list.adapter!!
        // Position 0 is the header, so rows start at position 1.
        return (1 until adapter.itemCount).map { position ->
            val row = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
            val lock = row.findViewById<ImageView>(R.id.iv_unlocked)
            // Only page rows have the lock image; all other rows are rewards.
            if (lock != null) {
                // A lock counts as open only when its colour equals the owned colour. Any other
                // colour reads as locked.
                val owned = (lock.drawable as ColorDrawable).color == ContextCompat.getColor(main, R.color.owned)
                row.findViewById<TextView>(R.id.tv_page).text.toString() + if (owned) " open" else " locked"
            } else {
                val free = row.findViewById<View>(R.id.tv_free).visibility == View.VISIBLE
                // Paid rewards add their battle star price, as in paid 5.
                if (free) "free" else "paid " + row.findViewById<TextView>(R.id.tv_battlestar_price).text
            }
        }
    }

    private fun header(main: MainActivity) =
        main.findViewById<RecyclerView>(R.id.rv_lorvidor_list).findViewHolderForAdapterPosition(0)!!.itemView

    @Test
    fun theCurrentSeasonShowsItsRewardsWithTheAccountsLocksAndBattleStars() {
        StandInAccount.signIn()
        val main = openTab()
        // Further query parameters follow season=current, so the check matches a prefix ending in
        // &.
        assert(server.requests().any { it.startsWith("/fortniteapi.io/v2/lorvidor?season=current&") })
        // Each page row is followed by its rewards. The tier 1 and tier 10 pages are open and tier
        // 50 is locked for this account, and each reward is either free or priced.
        assertEquals(listOf("Unlocks at tier 1 open", "free", "paid 1", "Unlocks at tier 10 open", "paid 5",
            "Unlocks at tier 50 locked", "paid 8"), rows(main))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cv_battlestars).visibility)
        assertEquals("35", main.findViewById<TextView>(R.id.tv_battlestars).text.toString())
        assertEquals(View.VISIBLE, header(main).findViewById<View>(R.id.ll_season_progress_container).visibility)
        // Only the shape of the text is checked, because the day numbers depend on the current
        // date.
        assert(Regex("Day \\d+ of \\d+").matches(header(main).findViewById<TextView>(R.id.tv_season_progress_days).text))

        val list = main.findViewById<RecyclerView>(R.id.rv_lorvidor_list)
        // Adapter position 2 is the free reward under the tier 1 page, since rows() starts at
        // position 1.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val item = shadowOf(main).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        assertEquals("Wrap_310_Tidepool", (item.getSerializableExtra("item") as FortniteItem).id)
    }

    @Test
    fun seasonDatesAreReadInUtcWhateverTheDevicesTimeZone() {
        // The default zone is saved and restored in finally, so the change cannot leak into other
        // tests even when an assertion fails.
        val zone = TimeZone.getDefault()
        try {
            // New York is several hours behind UTC, so reading the strings in the device zone
            // would shift both dates.
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            val overview = LorvidorOverview(Season(30), "2024-06-07T06:00:00.000Z", "2024-09-13T06:00:00.000Z")
            // The expected value is in epoch milliseconds, so the comparison does not depend on
            // any zone.
            assertEquals(Instant.parse("2024-06-07T06:00:00Z").toEpochMilli(), overview.startDate.time)
            assertEquals(Instant.parse("2024-09-13T06:00:00Z").toEpochMilli(), overview.endDate.time)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun pickingAnotherSeasonLoadsItsRewards() {
        StandInAccount.signIn()
        val main = openTab()
        val spinner = header(main).findViewById<Spinner>(R.id.tv_season_names)
        assertEquals(29, spinner.count)
        // Selecting index 1 makes the tab ask for season 29, as the wait below checks.
        spinner.setSelection(1)
        AppHost.waitFor("season 29") { server.requests().any { it.startsWith("/fortniteapi.io/v2/lorvidor?season=29&") } }
        // The list is waited for again because the season change reloads it.
        waitForList(main)
        // Season 29 starts with a tier 0 page, which is open for the account.
        assertEquals(listOf("Unlocks at tier 0 open", "free", "Unlocks at tier 15 open", "paid 6"), rows(main))
        // Battle stars and season progress are hidden for a season other than the current one.
        assertEquals(View.GONE, main.findViewById<View>(R.id.cv_battlestars).visibility)
        assertEquals(View.GONE, header(main).findViewById<View>(R.id.ll_season_progress_container).visibility)
    }

    @Test
    fun withoutAStoredAccountEveryTierAboveZeroIsLockedAndNoBattleStarsShow() {
        val main = openTab()
        // The rewards match the signed-in case; only the locks change.
        assertEquals(listOf("Unlocks at tier 1 locked", "free", "paid 1", "Unlocks at tier 10 locked", "paid 5",
            "Unlocks at tier 50 locked", "paid 8"), rows(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.cv_battlestars).visibility)
    }
}
