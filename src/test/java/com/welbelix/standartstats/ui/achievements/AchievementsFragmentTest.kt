/*
 * Checks the achievements screen opened from the more menu for a signed-in account. The test waits
 * until the list adapter has rows, then lays the list out with rowsOf and compares each row's
 * name, one description and the colour of each owned marker with the account's progress. A server
 * is started before each test and stopped after it, and its recorded request paths show that the
 * first achievement's image was asked for at a width of 256.
 */
package com.welbelix.standartstats.ui.achievements

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.challenges.ChallengesTestSetup.rowsOf
import com.welbelix.standartstats.ui.account.StandInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AchievementsFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() { server = AppHost.start() }

    @After
    fun tearDown() = AppHost.stop(server)

    @Test
    fun listShowsTheAccountsAchievements() {
        StandInAccount.signIn()
        val activity = AppHost.openMoreEntry(R.id.navigation_achievements)
        // The safe calls make a missing list or adapter count as zero, so the wait keeps polling
        // instead of throwing.
        AppHost.waitFor("the achievements") {
            (activity.findViewById<RecyclerView>(R.id.rv_achievements)?.adapter?.itemCount ?: 0) > 0
        }
        val rows = rowsOf(activity.findViewById(R.id.rv_achievements))
        assertEquals(listOf("First Crown", "Explorer", "Angler"), rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        assertEquals("Visit 20 named places.", rows[1].findViewById<TextView>(R.id.tv_description).text.toString())

        // The account finished the first one only; the second stands at 7 of 20.
        val owned = activity.getColor(R.color.owned)
        val notOwned = activity.getColor(R.color.not_owned)
        // Each marker is cast to ColorDrawable, so any other drawable type fails the test. A
        // partly done achievement, such as 7 of 20, still gets the not-owned colour.
        assertEquals(listOf(owned, notOwned, notOwned), rows.map { (it.findViewById<ImageView>(R.id.iv_owned).drawable as ColorDrawable).color })
        AppHost.waitFor("the first image") { "/media.fortniteapi.io/images/achievements/first_crown.webp?width=256" in server.requests() }
    }
}
