/*
 * Tests the islands screen opened from the more menu. The setup starts the server, opens the
 * entry, and waits through PlacesScreens until the featured islands' rows are in. The tests then
 * tap rows, rebind a holder, search by code through the text field and search icon, and press the
 * promotion button. They check the dialogs, clipboard, toasts, field errors and started intents
 * that follow. The server's recorded request count shows when a search never reaches it.
 */
package com.welbelix.standartstats.ui.islands

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.IslandAdapter
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.OtherFunctionsActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.PlacesScreens
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.islands.Island
import ui.islands.IslandViewHolder
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // tall enough to show the three featured islands
class IslandsFragmentTest {
    private lateinit var server: StandInServer
    private lateinit var activity: OtherFunctionsActivity
    private lateinit var list: RecyclerView
    private lateinit var loading: View

    @Before
    fun start() {
        server = AppHost.start()
        activity = AppHost.openMoreEntry(R.id.navigation_islands)
        list = activity.findViewById(R.id.rv_island_list)!!
        loading = activity.findViewById(R.id.ll_loading)!!
        // Every test body starts only after the featured rows are in, so the list and loading
        // fields are ready to read.
        PlacesScreens.waitForRows("the featured islands", list, loading)
    }

    @After
    fun stop() = AppHost.stop(server)

    /**
     * The field is filled before the search icon is clicked, so the click reads the new code.
     */
    private fun search(code: String) {
        activity.findViewById<EditText>(R.id.et_search_island)!!.setText(code)
        activity.findViewById<View>(R.id.iv_search)!!.performClick()
    }

    /**
     * !! makes a missing view fail the test at this point rather than later.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theFeaturedIslandsAreListedAndARowOpensItsDetails() {
        assertEquals(listOf("Ember Arena", "Tide Racers", "Quiet Garden"), PlacesScreens.column(list, R.id.tv_name))
        // getChildAt(1) is the second laid-out row, which is Tide Racers in the order checked just
        // above.
        list.getChildAt(1).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Tide Racers", dialog.text(R.id.tv_island_name))
        assertEquals("1190-3348-7720", dialog.text(R.id.tv_island_code))
        // The template line carries its label prefix, as the creator line does in a later test.
        assertEquals("Template: No Template", dialog.text(R.id.tv_island_template))
    }

    @Test
    fun aRowBoundAgainToAnIslandWithoutAnImageShowsNoPicture() {
        val adapter = list.adapter as IslandAdapter
        val holder = list.findViewHolderForAdapterPosition(0) as IslandViewHolder
        val image = holder.binding.image as ImageView
        // Waiting for the first picture ensures an image is loaded before the rebind. The
        // assertion below can then pass only if binding clears it.
        AppHost.waitFor("the island's picture") { image.drawable != null }
        // No notify call follows, so only the explicit bind below shows the new island.
        adapter.items.add(Island("2468-1357-9024", "Bare Island", "No picture yet.", null, "-", "-", 1, 1, "No Template"))

        // The same holder is rebound to the new last position, as happens when a row is recycled.
        adapter.bindViewHolder(holder, adapter.items.size - 1)

        assertNull(image.drawable)
    }

    @Test
    fun aKnownCodeOpensTheIslandsDetailsAndItsCodeCanBeCopied() {
        search("7302-5519-2846")
        // A well-formed code is sent to the server, and the details dialog shows only after its
        // answer arrives, so the test polls for it.
        AppHost.waitFor("the island's details") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The loading view is hidden again by the time the dialog shows.
        assertEquals(View.GONE, loading.visibility)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Sky Garden Parkour", dialog.text(R.id.tv_island_name))
        assertEquals("Creator: stand.in.builder", dialog.text(R.id.tv_island_creator))
        assertEquals("4 players, 4 teams", dialog.text(R.id.tv_island_players))

        dialog.findViewById<View>(R.id.bt_copy_code)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the code alone, with its dashes as typed.
        assertEquals("7302-5519-2846", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied to clipboard.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnknownCodeHidesTheLoadingAgainAndSaysSoAndAMalformedOneIsNotSent() {
        val field = activity.findViewById<EditText>(R.id.et_search_island)!!
        search("0000-0000-0000")
        // The error is set only after the failed answer arrives, so the test polls for it.
        AppHost.waitFor("the lookup to fail") { field.error != null }
        assertEquals(activity.getString(R.string.wrong_island_code), field.error.toString())
        assertEquals(View.GONE, loading.visibility)

        // Clearing the error first makes the next check prove that the malformed code sets it
        // again.
        field.error = null
        // The count taken before the malformed search lets the last check show that nothing was
        // sent. Spaces instead of dashes make the code malformed, and the error is set at once,
        // with no wait.
        val asked = server.requests().size
        search("7302 5519 2846")
        assertEquals(activity.getString(R.string.wrong_island_code), field.error.toString())
        assertEquals(View.GONE, loading.visibility)
        assertEquals(asked, server.requests().size)
    }

    @Test
    fun thePromotionButtonWritesAMail() {
        activity.findViewById<View>(R.id.bt_ask_for_promotion)!!.performClick()
        // The button starts a SENDTO intent with a mailto: URI, and puts the recipient and subject
        // in extras.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:", intent.dataString)
        assertArrayEquals(arrayOf("contact@mail.example"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Promote Island", intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
