/*
 * Checks the weapons screen under Robolectric: which loot entries become cards, picking two cards
 * to open the compare screen, the compare bars per rarity, and the filter dialog. openWeapons
 * opens the More entry and waits until rows appear, and both tests start from the activity and
 * list it returns. A compare row is read as one string, so a single assert covers both values, the
 * bar's progress and maximum, and the side it grows from. The filter test reopens the dialog for
 * each step and waits for rows again after every apply.
 */
package com.welbelix.standartstats.ui.weapons

import android.app.Dialog
import android.util.TypedValue
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.PlacesScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class WeaponsFragmentTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = AppHost.start()
    }

    @After
    fun stop() = AppHost.stop(server)

    /**
     * Returns the activity along with the list, since the filter and clear buttons live on the
     * activity while the cards live in the list.
     */
    private fun openWeapons(): Pair<android.app.Activity, RecyclerView> {
        val activity = AppHost.openMoreEntry(R.id.navigation_weapons)
        val list = activity.findViewById<RecyclerView>(R.id.rv_weapons_list)!!
        PlacesScreens.waitForRows("the weapon cards", list, activity.findViewById(R.id.ll_loading)!!)
        return activity to list
    }

    @Test
    fun pickingTwoWeaponsOpensTheCompareScreenWithTheirStatsPerRarity() {
        val (activity, list) = openWeapons()
        assertTrue(server.requests().contains("/fortniteapi.io/v1/loot/list"))
        // The two rarities of the rifle make one card; the vaulted sniper and the Creative pistol are left out.
        assertEquals(listOf("Ranger Rifle", "Breach Shotgun"), PlacesScreens.column(list, R.id.tv_name))
        assertEquals(listOf("Assault rifles", "Shotguns"), PlacesScreens.column(list, R.id.tv_type))
        // The first card's nested rarity list has one entry per rarity of the rifle, here two.
        assertEquals(2, list.getChildAt(0).findViewById<RecyclerView>(R.id.rv_weapon_rarities).adapter!!.itemCount)

        val clear = activity.findViewById<View>(R.id.iv_unselect)!!
        // A card counts as selected when its iv_selected mark is visible; it is read through
        // waitFor, so the check retries until the click's effect shows.
        fun selected() = list.getChildAt(0).findViewById<View>(R.id.iv_selected).visibility == View.VISIBLE
        list.getChildAt(0).performClick()
        AppHost.waitFor("the selection") { selected() }
        assertEquals(View.VISIBLE, clear.visibility)
        // The clear button drops the selection; then the first weapon is picked again.
        clear.performClick()
        AppHost.waitFor("the selection to clear") { !selected() }
        assertEquals(View.GONE, clear.visibility)
        // The second selected card starts the compare screen, and the clear button is hidden again
        // afterwards, as asserted below.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        // Takes the intent Robolectric recorded for that launch, which is built into a real
        // activity below.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WeaponCompareActivity::class.java.name, intent.component!!.className)
        assertEquals(View.GONE, clear.visibility)

        val compare = Robolectric.buildActivity(WeaponCompareActivity::class.java, intent).setup().get()
        assertEquals("Ranger Rifle", compare.findViewById<TextView>(R.id.tv_weapon_1_name)!!.text)
        assertEquals("Breach Shotgun", compare.findViewById<TextView>(R.id.tv_weapon_2_name)!!.text)
        // Formats a compare row as "value1 value2 progress/max side", where side is left when the
        // bar fills left to right, e.g. "2.20 4.80 23/72 left" for the reload row.
        fun field(id: Int): String {
            val row = compare.findViewById<View>(id)!!
            val bar = row.findViewById<LinearProgressIndicator>(R.id.pb_compare)
            val side = if (bar.indicatorDirection == LinearProgressIndicator.INDICATOR_DIRECTION_LEFT_TO_RIGHT) "left" else "right"
            return "${row.findViewById<TextView>(R.id.tv_value_1).text} ${row.findViewById<TextView>(R.id.tv_value_2).text}" +
                " ${bar.progress}/${bar.max} $side"
        }
        // The first rarity of each weapon: the rare rifle against the uncommon shotgun.
        assertEquals("32.00 9.50 321/417 left", field(R.id.cf_damage_per_bullet))
        assertEquals("30 5 31/37 left", field(R.id.cf_magazine))
        // Less is better for the reload time: the bar fills from the rifle's side with its share.
        assertEquals("2.20 4.80 23/72 left", field(R.id.cf_reload_time))

        // Picking the rifle's epic rarity outlines its chip and shows its stats.
        val rarities = compare.findViewById<RecyclerView>(R.id.rv_weapon_1_rarities)!!
        // The second chip of the rifle's rarity list is its epic rarity; the test waits until the
        // damage row begins with 34.00 before reading other rows.
        rarities.getChildAt(1).performClick()
        AppHost.waitFor("the epic stats") { field(R.id.cf_damage_per_bullet).startsWith("34.00") }
        assertEquals("2.10 4.80 22/71 left", field(R.id.cf_reload_time))
        // The selected chip's outline is 3 dp converted to pixels with the test's display metrics;
        // the unselected chip has width 0.
        val stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, compare.resources.displayMetrics)
        val chips = (0 until 2).map { rarities.getChildAt(it).findViewById<ShapeableImageView>(R.id.iv_rarity_color).strokeWidth }
        assertEquals(listOf(0f, stroke), chips)
    }

    @Test
    fun theFilterDialogFiltersByRarityStateAndSortsByDamage() {
        val (activity, list) = openWeapons()
        // Calls the dropdown's item click listener directly with a position, since no popup is
        // tapped; the view arguments are null, so this only works while the listener reads just
        // the position.
        fun pick(dialog: Dialog, field: Int, position: Int) =
            dialog.findViewById<AutoCompleteTextView>(field).onItemClickListener.onItemClick(null, null, position, 0)

        activity.findViewById<View>(R.id.iv_filter)!!.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        pick(dialog, R.id.et_weapon_rarity_state, 1) // with a vaulted rarity
        dialog.findViewById<View>(R.id.bt_apply).performClick()
        // Applying reloads the list, so the test waits for rows again before reading names.
        PlacesScreens.waitForRows("the filtered cards", list, activity.findViewById(R.id.ll_loading)!!)
        assertEquals(listOf("Longshot Sniper"), PlacesScreens.column(list, R.id.tv_name))

        activity.findViewById<View>(R.id.iv_filter)!!.performClick()
        dialog = ShadowDialog.getLatestDialog()
        // A fresh dialog from getLatestDialog; with state all every weapon returns, and descending
        // damage per bullet puts the sniper first.
        pick(dialog, R.id.et_weapon_rarity_state, 2) // all
        pick(dialog, R.id.et_weapon_sort, 2) // damage per bullet
        dialog.findViewById<CheckBox>(R.id.cb_descending).performClick()
        dialog.findViewById<View>(R.id.bt_apply).performClick()
        PlacesScreens.waitForRows("the sorted cards", list, activity.findViewById(R.id.ll_loading)!!)
        assertEquals(listOf("Longshot Sniper", "Ranger Rifle", "Breach Shotgun"), PlacesScreens.column(list, R.id.tv_name))
    }
}
