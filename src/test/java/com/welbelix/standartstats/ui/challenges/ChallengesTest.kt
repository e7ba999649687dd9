/*
 * Drives the challenges tab of MainActivity and the ChallengeActivity it starts, against the
 * server that AppHost.start returns. openChallengesTab selects the tab and waits for the
 * categories. rows keys the laid-out rows by category or bundle name, and tap clicks one row and
 * then drains the main looper. openBundle chains these steps and starts ChallengeActivity from the
 * last intent the taps started. One test sets the hidden_quests Remote Config default, and
 * tearDown resets it so the patterns do not carry over to later tests.
 */
package com.welbelix.standartstats.ui.challenges

import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.stats.ui.ChallengeListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.ItemViewActivity
import com.welbelix.standartstats.MainActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.challenges.ChallengesTestSetup.rowsOf
import com.welbelix.standartstats.ui.account.StandInAccount
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ChallengesTest {
    private lateinit var server: StandInServer
    private lateinit var main: MainActivity
    /**
     * This is rebound each time the tab opens. rows and tap read it, so they must only run after
     * openChallengesTab.
     */
    private lateinit var list: RecyclerView

    @Before
    fun setUp() { server = AppHost.start() }

    @After
    fun tearDown() {
        // This runs before the server stops, undoing the patterns that
        // questsMatchingHiddenPatternsAreLeftOut sets.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("hidden_quests" to ""))
        AppHost.stop(server)
    }

    /** Starts the app and opens the challenges tab, once its categories are in. */
    private fun openChallengesTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId selects the item as a tap on the bottom navigation would, which
        // switches to the challenges destination.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_challenges
        // The safe calls let the wait keep polling while the fragment or its adapter does not
        // exist yet.
        AppHost.waitFor("the challenge categories") { (main.findViewById<RecyclerView>(R.id.rv_challenge_bundles)?.adapter?.itemCount ?: 0) > 0 }
        list = main.findViewById(R.id.rv_challenge_bundles)
    }

    /** The tab's rows by their category or bundle names. */
    private fun rows(): Map<String, View> = rowsOf(list).associateBy { (it.findViewById<TextView>(R.id.tv_category_name) ?: it.findViewById(R.id.tv_bundle_name)).text.toString() }

    private fun tap(name: String) {
        // getValue throws if no row has this name. Rows are looked up again on every tap, so a row
        // added by an earlier tap can be tapped next.
        rows().getValue(name).performClick()
        // Idling the main looper runs whatever the click posted to the main thread, so the next
        // rows() call sees the list as it is after the tap.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the rows named [names] and starts the bundle the last one opens, its extras through a parcel as on a phone. */
    private fun openBundle(vararg names: String): ChallengeActivity {
        openChallengesTab()
        names.forEach { tap(it) }
        // setDataPosition(0) rewinds the parcel after writing; without it, createFromParcel would
        // read from the end. nextStartedActivity is null if the taps started nothing, and the call
        // then throws.
        val parcel = Parcel.obtain().apply { shadowOf(main).nextStartedActivity.writeToParcel(this, 0); setDataPosition(0) }
        return Robolectric.buildActivity(ChallengeActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun categoryExpandsToItsBundlesAndCollapses() {
        openChallengesTab()
        // The recorded path shows that the tab asked for the current season's challenges.
        assertEquals(true, "/fortniteapi.io/v3/challenges?season=current" in server.requests())
        assertEquals(listOf("Weekly Quests", "Story Quests", "Event Quests"), rows().keys.toList())
        tap("Weekly Quests")
        // Week 1 and Lorvidor Quests are the Weekly category's bundles, inserted directly under it
        // and above the next category.
        assertEquals(listOf("Weekly Quests", "Week 1", "Lorvidor Quests", "Story Quests", "Event Quests"), rows().keys.toList())
        // The second number counts the bundle's shown quests. It is 2 here, and 1 once
        // Quest_S30_W01_Q01 is hidden in the next test.
        assertEquals("0 / 2", rows().getValue("Week 1").text(R.id.tv_bundle_progress))
        tap("Weekly Quests")
        assertEquals(listOf("Weekly Quests", "Story Quests", "Event Quests"), rows().keys.toList())
    }

    @Test
    fun questsMatchingHiddenPatternsAreLeftOut() {
        // The default is a JSON array of patterns matched against quest ids. The second pattern
        // ends in .* so that it covers every stage of one chain.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("hidden_quests" to """["Quest_S30_W01_Q01", "Quest_S30_EmberRoad_.*"]"""))
        openChallengesTab()
        // The chain's every stage is hidden, so its bundle and then its category are left out.
        assertEquals(listOf("Weekly Quests", "Event Quests"), rows().keys.toList())
        tap("Weekly Quests")
        // Week 1 drops from 2 quests to 1 because Quest_S30_W01_Q01 matches the first pattern.
        assertEquals("0 / 1", rows().getValue("Week 1").text(R.id.tv_bundle_progress))
    }

    @Test
    fun bundleShowsItsChainAtTheAccountsStage() {
        // Signing in first gives the bundle the account's progress, and that progress decides
        // which stage of the chain is shown.
        StandInAccount.signIn()
        // The story category holds one bundle, so its row opens the bundle.
        val activity = openBundle("Story Quests")
        assertEquals("The Ember Road", activity.binding.tvBundleName.text.toString())
        assertEquals(View.VISIBLE, activity.binding.flBundleImage.visibility)
        // The account finished stage 1, so the chain's row shows stage 2 of 3.
        val row = rowsOf(activity.binding.rvChallenges).single()
        // The columns are stage, description, progress and XP reward. The reward is printed with a
        // thousands separator, as in 10,000.
        assertEquals(listOf("2/3", "Light two campfires at Cinder Point", "0 / 2", "10,000"),
            listOf(R.id.tv_challenge_stage, R.id.tv_challenge_description, R.id.tv_challenge_progress, R.id.tv_reward_xp).map { row.text(it) })

        // Tapping the first reward starts ItemViewActivity with the reward passed as a serialised
        // FortniteItem under the item extra.
        rowsOf(activity.binding.rvRewards)[0].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, started.component!!.className)
        assertEquals("BID_A_101_Emberline", (started.getSerializableExtra("item") as FortniteItem).id)
    }

    @Test
    fun oneColourCategoryOpensWithItsColour() {
        // Like Story Quests, this category starts its bundle directly when tapped, so openBundle
        // finds a started intent.
        val activity = openBundle("Event Quests")
        assertEquals("Tideturn", activity.binding.tvBundleName.text.toString())
        val colour = Color.parseColor("#8E44AD")
        // A category with one colour still gets a two-stop gradient, with both stops set to that
        // colour.
        assertArrayEquals(intArrayOf(colour, colour), (activity.findViewById<ImageView>(R.id.iv_bundle_background).drawable as GradientDrawable).colors)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun questInfoShowsItsPinsAndThePlacesOnTheMap() {
        val activity = openBundle("Weekly Quests", "Week 1")
        // first throws if no row has this description.
        rowsOf(activity.binding.rvChallenges).first { it.text(R.id.tv_challenge_description) == "Visit Driftwood Docks and Cinder Point" }.performClick()
        // MapView is not imported, so it resolves to the class of this same package. The dialog is
        // the latest one shown after the row tap.
        val map = ShadowDialog.getLatestDialog().findViewById<MapView>(R.id.iv_map)
        // The quest's third location is null and gets no pin.
        assertEquals(listOf(PointF(812 / 2048f, 1220 / 2048f), PointF(1430 / 2048f, 640 / 2048f)), map.pinGroups["locations"]!!.points)
        // The places come from a separate request, so the poi group appears only after that answer
        // arrives. The path check below shows that the English map data was asked for.
        AppHost.waitFor("the map's places") { map.pinGroups.containsKey("poi") }
        assertEquals(3, map.pinGroups["poi"]!!.points.size)
        assertEquals(true, "/fn-api.com/api/map?lang=en" in server.requests())
    }

    @Test
    fun aRowBoundAgainToAQuestWithoutDetailsOpensNone() {
        // Rebinding a holder to another position checks that its click follows the quest it is
        // bound to now, not the one it was first bound to.
        val activity = openBundle("Weekly Quests", "Week 1")
        val list = activity.binding.rvChallenges
        val withDetails = rowsOf(list).indexOfFirst { it.text(R.id.tv_challenge_description) == "Visit Driftwood Docks and Cinder Point" }
        val holder = list.findViewHolderForAdapterPosition(withDetails) as ViewHolder

        (list.adapter as ChallengeListAdapter).bindViewHolder(holder, 1 - withDetails)
        holder.itemView.performClick()

        assertEquals("Deal damage with assault rifles", holder.itemView.text(R.id.tv_challenge_description))
        // No dialog is shown, because the quest bound last has no details to open.
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }
}
