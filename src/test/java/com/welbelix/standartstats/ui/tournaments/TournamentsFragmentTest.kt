/*
 * Checks the tournaments screen under Robolectric against the server AppHost starts: the request
 * it makes, the cards shown for the default region and how the region chips change them. The local
 * cards helper waits for rows after each change, then pairs each card's primary name with its
 * region, so one list assert covers both order and region. The local tap helper clicks the chip
 * whose text matches the given name.
 */
package com.welbelix.standartstats.ui.tournaments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.PlacesScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class TournamentsFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = AppHost.start()
    }

    @After
    fun stop() = AppHost.stop(server)

    @Test
    fun theRegionChipsFilterTheOpenWindowsOfTheEventList() {
        val activity = AppHost.openMoreEntry(R.id.navigation_tournaments)
        val list = activity.findViewById<RecyclerView>(R.id.rv_tournaments_list)!!
        val loading = activity.findViewById<View>(R.id.ll_loading)!!
        val chips = activity.findViewById<ChipGroup>(R.id.cg_region_filter)!!
        // Returns entries like "Ember Cup / NA Central"; names.indices indexes both columns, so
        // they must have the same length.
        fun cards(): List<String> {
            PlacesScreens.waitForRows("the tournament cards", list, loading)
            val names = PlacesScreens.column(list, R.id.tv_primary_name)
            val regions = PlacesScreens.column(list, R.id.tv_region)
            return names.indices.map { "${names[it]} / ${regions[it]}" }
        }
        // first throws if no chip has that text, which fails the test.
        fun tap(region: String) =
            (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == region }.performClick()

        // server.requests() lists the paths the server received, so this checks the exact query
        // string.
        assertTrue(server.requests().contains("/fortniteapi.io/v1/events/list?region=ALL&showArena=true"))
        // The screen opens on NA Central: one card per open window of its cup; the cup that is over is left out.
        assertEquals(listOf("Ember Cup / NA Central", "Ember Cup / NA Central"), cards())
        val card = list.getChildAt(0)
        assertEquals("Trios", PlacesScreens.column(list, R.id.tv_secondary_name)[0])
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.iv_poster)!!.visibility)
        // Each countdown is hours:minutes:seconds with an optional 1d prefix, e.g. "Begins in
        // 05:10:00" or "Begins in 1d 05:10:00".
        assertTrue(PlacesScreens.column(list, R.id.tv_begins_in).all { it.matches(Regex("Begins in (1d )?\\d\\d:\\d\\d:\\d\\d")) })

        tap("Europe")
        // Europe shows two windows from two different cups.
        assertEquals(listOf("Tide Cup / Europe", "Console Cup / Europe"), cards())

        // All keeps every region, sorted by the start of the window.
        tap("All")
        assertEquals(
            listOf("Ember Cup / NA Central", "Tide Cup / Europe", "Ember Cup / NA Central", "Console Cup / Europe"),
            cards(),
        )
    }
}
