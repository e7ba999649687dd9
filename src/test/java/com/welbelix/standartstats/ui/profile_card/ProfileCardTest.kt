package com.welbelix.standartstats.ui.profile_card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import account.auth.AccountStore
import androidx.test.core.app.ApplicationProvider
import com.welbelix.standartstats.OtherFunctionsActivity
import androidx.recyclerview.widget.RecyclerView
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.account.StandInAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import tutorial.TutorialOverlayView
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ProfileCardTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = AppHost.start()
    }

    @After
    fun stop() {
        AppHost.stop(server)
    }

    /**
     * The gyroscope is added before the card opens, so the screen can find one when it starts. The
     * wait also requires a request for the emberline featured image, so the skin image has been
     * asked for and not just the stats.
     */
    private fun openCard(): Activity {
        StandInAccount.signIn()
        val main = StandInAccount.openMoreList()
        val sensors = main.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        val card = StandInAccount.openFromMore(main, "Profile card")
        AppHost.waitFor("the card") {
            card.findViewById<View>(R.id.ll_loading).visibility == View.GONE &&
                server.requests().any { it.contains("/images/items/emberline_featured") }
        }
        return card
    }

    /**
     * Each row becomes its name and value joined by a space, for example "Kills 1,264", in the
     * order of the four row ids.
     */
    private fun stats(card: Activity) = listOf(R.id.layout_stat_1, R.id.layout_stat_2, R.id.layout_stat_3, R.id.layout_stat_4).map {
        val row = card.findViewById<View>(it)
        row.findViewById<TextView>(R.id.tv_name).text.toString() + " " + row.findViewById<TextView>(R.id.tv_value).text
    }

    /** The open picker's list; the picker spans the screen's width. */
    private fun pickerList(): RecyclerView = ShadowDialog.getLatestDialog().let {
        // This assertion runs on every lookup, so each picker that a test opens is checked to span
        // the screen's width.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, it.window!!.attributes.width)
        it.findViewById(R.id.rv_selection)
    }

    /**
     * The main looper is idled three times: before scrolling so the list has laid out, after
     * scrolling so a holder exists for the position, and after the click so the picked value
     * reaches the card.
     */
    private fun pick(position: Int) {
        val list = pickerList()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.scrollToPosition(position)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Counts only the direct children of the decor view that are tutorial overlays; each tip that
     * is shown adds one.
     */
    private fun overlays(card: Activity) = (card.window.decorView as ViewGroup).let { decor ->
        (0 until decor.childCount).count { decor.getChildAt(it) is TutorialOverlayView }
    }

    @Test
    fun theCardShowsTheAccountAndItsStatsAndTakesAnotherStatAndSkin() {
        val card = openCard()
        assertEquals("StandInPlayer", card.findViewById<TextView>(R.id.tv_display_name).text.toString())
        assertEquals("Account level 412", card.findViewById<TextView>(R.id.tv_account_level).text.toString())
        assertEquals(listOf("Kills 1,264", "Matches played 600", "Account value 7,350", "Wins 88"), stats(card))
        // The help tip appears once when the card first opens.
        assertEquals(1, overlays(card))

        // a stat shown in another row swaps places with the tapped one
        card.findViewById<View>(R.id.layout_stat_1).performClick()
        // The picker offers seven stats.
        assertEquals(7, pickerList().adapter!!.itemCount)
        // Row 1 held Kills. Entry 3 is Wins, which row 4 already showed, so Kills and Wins trade
        // places while rows 2 and 3 stay.
        pick(3)
        assertEquals(listOf("Wins 88", "Matches played 600", "Account value 7,350", "Kills 1,264"), stats(card))
        card.findViewById<View>(R.id.layout_stat_2).performClick()
        // Entry 5 is K/D, which no row showed, so only row 2 changes.
        pick(5)
        assertEquals(listOf("Wins 88", "K/D 2.5", "Account value 7,350", "Kills 1,264"), stats(card))

        // the owned skins are offered; picking one shows it
        card.findViewById<View>(R.id.iv_skin).performClick()
        assertEquals(2, pickerList().adapter!!.itemCount)
        pick(1)
        // Picking a skin closes the picker and then loads that skin's featured image.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        AppHost.waitFor("the other skin") { server.requests().any { it.contains("/images/items/tidecaller_featured") } }

        // the gyroscope tilts the card; the help tip shows again on request
        val sensors = card.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Sends gyroscope values of 3 and 2 on the first two axes. The wait needs both rotations
        // to leave zero, so each axis has to reach the card view.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE))
            .setValues(floatArrayOf(3f, 2f, 0f)).build())
        val profile = card.findViewById<View>(R.id.cv_profile_card)
        AppHost.waitFor("the tilt") { profile.rotationX != 0f && profile.rotationY != 0f }
        card.findViewById<View>(R.id.iv_help).performClick()
        assertEquals(2, overlays(card))
    }

    @Test
    fun withoutOwnedSkinsTheCardOffersNoneAndItsGyroscopeStopsWithTheScreen() {
        StandInAccount.signIn()
        val store = AccountStore(ApplicationProvider.getApplicationContext())
        // The stored account's items are emptied before the More list opens, so the card reads an
        // account that owns no skins.
        store.account = store.account!!.apply { items = emptyList() }
        val main = StandInAccount.openMoreList()
        val sensors = main.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        StandInAccount.moreEntry(main, "Profile card").performClick()
        // Building the started activity by hand yields the controller that pauses, stops and
        // destroys it below.
        val screen = Robolectric.buildActivity(OtherFunctionsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val card = screen.get()
        AppHost.waitFor("the card") { card.findViewById<View>(R.id.ll_loading).visibility == View.GONE }
        card.findViewById<View>(R.id.iv_skin).performClick()
        assertEquals(0, pickerList().adapter!!.itemCount)

        // One listener is registered while the card is on screen and none after destroy, so the
        // gyroscope listener is removed somewhere in that sequence.
        assertEquals(1, shadowOf(sensors).listeners.size)
        screen.pause().stop().destroy()
        assertEquals(0, shadowOf(sensors).listeners.size)
    }

    @Test
    fun theCardsBitmapIsSavedToTheGalleryAndSharedFromAFile() {
        val card = openCard()
        // the gallery's first picture (Robolectric's media provider numbers them from 1) is read here
        val saved = ByteArrayOutputStream()
        val resolver = shadowOf(card.contentResolver)
        // Bytes written to that media URI are captured in saved, so the test can decode the
        // picture the card stores.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
        card.findViewById<View>(R.id.iv_download).performClick()
        AppHost.waitFor("the saved card") { saved.size() > 0 }
        // The last insert into the media store carries the picture's display name.
        assertEquals("Profile Card - FN Track.png", resolver.insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        val profile = card.findViewById<View>(R.id.cv_profile_card)
        val bitmap = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // The decoded picture matches the card view's laid-out width and height.
        assertEquals(profile.width, bitmap.width)
        assertEquals(profile.height, bitmap.height)
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())

        card.findViewById<View>(R.id.iv_share).performClick()
        // The share intent is started asynchronously, so the test waits until one is queued before
        // taking it.
        AppHost.waitFor("the share") { shadowOf(card).peekNextStartedActivity() != null }
        val chooser = shadowOf(card).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertNotEquals(null, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // A copy is also written under files/public with the same name, and its width matches the
        // card's.
        val png = File(File(card.filesDir, "public"), "Profile Card - FN Track.png").readBytes()
        assertEquals(profile.width, BitmapFactory.decodeByteArray(png, 0, png.size).width)
    }
}
