/*
 * Tests the locker reached from the more list of a signed-in account, and the more list itself
 * when no account is signed in. The locker shows preset types, each with a nested list of presets,
 * and each preset has a list of items. The tests read these nested RecyclerViews through
 * StandInAccount.rows and findViewHolderForAdapterPosition. They edit the stored account through
 * AccountStore to change what the locker reads. Taps on an item check the FortniteItem handed to
 * ItemViewActivity, including its applied styles.
 */
package com.welbelix.standartstats.ui.locker

import account.auth.AccountStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welbelix.standartstats.util.dataclasses.FortniteItemReference
import com.welbelix.standartstats.util.game.parser.Preset
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.ItemViewActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.account.StandInAccount
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LockerTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = AppHost.start()
    }

    @After
    fun stop() {
        AppHost.stop(server)
    }

    @Test
    fun theLockerShowsTheAccountsPresetsByTypeResolvedAgainstTheItems() {
        StandInAccount.signIn()
        val locker = StandInAccount.openFromMore(StandInAccount.openMoreList(), "Locker")
        // The presets are filled in once loading is hidden, so the rows are read only after that.
        AppHost.waitFor("the presets") { locker.findViewById<View>(R.id.ll_loading).visibility == View.GONE }

        // Each type row maps its title to its presets, each written as name plus item count. For
        // example, Ember Set 3 is the preset named Ember Set holding three items.
        val types = StandInAccount.rows(locker.findViewById(R.id.rv_presets)).map { type ->
            type.findViewById<TextView>(R.id.tv_preset_type).text.toString() to
                StandInAccount.rows(type.findViewById(R.id.rv_presets)).map { preset ->
                    preset.findViewById<TextView>(R.id.tv_preset_name).text.toString() + " " +
                        preset.findViewById<RecyclerView>(R.id.rv_preset_items).adapter!!.itemCount
                }
        }
        assertEquals(listOf("Character" to listOf("Ember Set 3", "Tide Set 3"), "Emotes" to listOf("Emotes 1"),
            "Wraps" to listOf("Wraps 1"), "Lobby" to listOf("Lobby 2")), types)
        // the Ember Set's outfit is shown in the style the preset applies
        AppHost.waitFor("the styled icon") { server.requests().any { it.contains("/images/styles/emberline_ashen") } }

        // Position 0 of the outer list is the Character type, and position 0 of its inner list is
        // Ember Set, in the order checked above.
        val character = locker.findViewById<RecyclerView>(R.id.rv_presets).findViewHolderForAdapterPosition(0)!!.itemView
        val emberSet = character.findViewById<RecyclerView>(R.id.rv_presets).findViewHolderForAdapterPosition(0)!!.itemView
        emberSet.findViewById<RecyclerView>(R.id.rv_preset_items).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val item = shadowOf(locker).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, item.component!!.className)
        assertEquals("CID_A_101_Athena_Commando_F_Emberline", (item.getSerializableExtra("item") as FortniteItem).id)

        // the owned-items row reads the account's owned items and presets again and shows them again
        val store = AccountStore(locker)
        // apply edits the account object, and assigning it back stores it. Clearing items and
        // presets means the refresh below must fetch both again.
        store.account = store.account!!.apply { items = emptyList(); presets = emptyMap() }
        // The current adapter is kept so the wait can tell when the list gets a new one.
        val shown = locker.findViewById<RecyclerView>(R.id.rv_presets).adapter
        locker.findViewById<View>(R.id.ll_owned_items).performClick()
        // !== compares identity, so the wait ends once the refresh sets a new adapter.
        AppHost.waitFor("the presets again") { locker.findViewById<RecyclerView>(R.id.rv_presets).adapter !== shown }
        // The stored item id is lower case, while the id in the item extra above is mixed case.
        assertTrue(store.account!!.items.contains("cid_a_101_athena_commando_f_emberline"))
        // Four types come back: Character, Emotes, Wraps and Lobby.
        assertEquals(4, locker.findViewById<RecyclerView>(R.id.rv_presets).adapter!!.itemCount)
    }

    @Test
    fun presetsThatShareAnItemKeepTheirOwnStyles() {
        StandInAccount.signIn()
        val store = AccountStore(ApplicationProvider.getApplicationContext())
        // getValue throws if the account has no character presets. Index 0 is the first character
        // preset.
        val ember = store.account!!.presets.getValue(Preset.PresetType.CHARACTER)[0]
        // The copy's only item reference is built from the first item's id alone, so Plain uses
        // the same outfit as the original preset.
        val plain = ember.copy(presetName = "Plain", itemReferences = listOf(FortniteItemReference(ember.itemReferences[0]!!.id)))
        // Only these two presets are stored, so the locker shows a single Character type holding
        // both.
        store.account = store.account!!.apply { presets = mapOf(Preset.PresetType.CHARACTER to listOf(ember, plain)) }
        val locker = StandInAccount.openFromMore(StandInAccount.openMoreList(), "Locker")
        AppHost.waitFor("the presets") { locker.findViewById<View>(R.id.ll_loading).visibility == View.GONE }

        val character = locker.findViewById<RecyclerView>(R.id.rv_presets).findViewHolderForAdapterPosition(0)!!.itemView
        // For each of the two presets, the test taps its first item and reads how many style
        // variants the item passed to the page carries.
        val styles = (0..1).map { position ->
            val preset = character.findViewById<RecyclerView>(R.id.rv_presets).findViewHolderForAdapterPosition(position)!!.itemView
            preset.findViewById<RecyclerView>(R.id.rv_preset_items).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            (shadowOf(locker).nextStartedActivity.getSerializableExtra("item") as FortniteItem).appliedStyleVariants.size
        }
        // Ember keeps its one style and Plain has none, so the two presets share the item without
        // sharing its styles.
        assertEquals(listOf(1, 0), styles)
    }

    @Test
    fun withoutAnAccountTheLockerAndTheProfileCardStayDisabledInTheMoreList() {
        // No signIn happens here, so the more list is built without an account.
        val main = StandInAccount.openMoreList()
        for (title in listOf("Locker", "Profile card")) {
            val entry = StandInAccount.moreEntry(main, title)
            // The title is passed as the assertion message, so a failure names the entry.
            assertFalse(title, entry.isClickable)
            assertEquals(title, View.VISIBLE, entry.findViewById<View>(R.id.iv_disabled_overlay).visibility)
        }
        // News is checked as an entry that stays enabled without an account.
        val news = StandInAccount.moreEntry(main, "News")
        assertTrue(news.isClickable)
        assertEquals(View.GONE, news.findViewById<View>(R.id.iv_disabled_overlay).visibility)
    }
}
