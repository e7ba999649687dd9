/*
 * Tests the settings screen, which is opened from the More list with the main looper idled.
 * Helpers read a setting from stored preferences by first dropping it from SettingsHelper's
 * in-memory cache, confirm or cancel the restart dialog, and get a TextInputLayout's dropdown. The
 * tests check that chosen values reach the code that uses them after a simulated restart, that
 * cancelling a restart prompt restores the control and the stored value, how the refresh interval
 * field saves, the season stats export and import, the user id copy, the links and clearing the
 * HTTP cache.
 */
package com.welbelix.standartstats.ui.settings

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.misc.NetworkHelper
import app.misc.SettingKey
import app.misc.SettingsHelper
import app.shop.ShopAdapter
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.welbelix.standartstats.App
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.OtherFunctionsActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.dataclasses.PaidBundle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private lateinit var server: StandInServer
    /**
     * The application context typed as App, used for strings, settings, files, the clipboard and
     * the content resolver.
     */
    private val app: App = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = AppHost.start()
    }

    @After
    fun tearDown() {
        AppHost.stop(server)
    }

    /** The More list's settings entry. */
    private fun openSettings(): OtherFunctionsActivity {
        // Idling lets the fragment finish any posted work, so its views hold the stored values
        // before a test reads them.
        return AppHost.openMoreEntry(R.id.navigation_settings)
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** A setting as the app reads it after a restart: from the stored preferences. */
    private fun <T> stored(key: SettingKey): T {
        // With the key gone from the in-memory cache, getSetting has to read the stored
        // preferences, as it would after a restart.
        SettingsHelper.cache.remove(key.key)
        return SettingsHelper.getSetting(key, app)
    }

    private fun tapInDialog(button: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The message is checked before clicking, so any dialog other than the restart prompt
        // fails the test here.
        assertEquals(app.getString(R.string.need_restart), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.dropdown(id: Int) = findViewById<TextInputLayout>(id).editText as AutoCompleteTextView

    @Test
    fun theChosenSettingsAreReadWhereTheAppUsesThem() {
        val activity = openSettings()
        val currencies = SettingsHelper.supportedCurrencies
        // The currency is chosen by its index in supportedCurrencies. The bundle price check below
        // relies on EUR being chosen.
        activity.dropdown(R.id.tl_currency).onItemClickListener!!.onItemClick(null, null, currencies.indexOf("EUR"), 0)
        activity.dropdown(R.id.tl_item_background).onItemClickListener!!.onItemClick(null, null, 1, 0)
        activity.findViewById<SwitchMaterial>(R.id.sw_translate_game_content).performClick()
        activity.findViewById<SwitchMaterial>(R.id.sw_material_you).performClick()
        val columns = activity.findViewById<SwitchMaterial>(R.id.sw_item_column_count)
        columns.performClick()
        // The column count switch and the disk cache checkbox both ask for a restart. Confirming
        // it keeps each control checked.
        tapInDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(columns.isChecked)
        val diskCache = activity.findViewById<MaterialCheckBox>(R.id.cb_disk_cache)
        diskCache.performClick()
        tapInDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(diskCache.isChecked)

        // Clearing the whole cache makes every setting below be read from storage.
        SettingsHelper.cache.clear() // the restart the dialog asked for
        val bundle = PaidBundle().apply { currencyPrices = mapOf("USD" to "$19.99", "EUR" to "15,00 €") }
        // With EUR chosen, the bundle shows its EUR entry rather than the USD one.
        assertEquals("15,00 €", bundle.getBundlePrice(app))
        val shopList = RecyclerView(activity)
        ShopAdapter(shopList, arrayListOf())
        // With the column switch on, a new ShopAdapter gives the list it is handed a grid of 3
        // spans. A cancelled change leaves the stored count at 2, as the cancel test shows.
        assertEquals(3, (shopList.layoutManager as GridLayoutManager).spanCount)
        // After the click the translate setting reads false, and the item background chosen at
        // position 1 reads "rarity".
        assertFalse(SettingsHelper.getSetting<Boolean>(SettingKey.TRANSLATE_GAME_CONTENT))
        assertEquals("rarity", SettingsHelper.getSetting<String>(SettingKey.ITEM_BACKGROUND))
        assertTrue(SettingsHelper.getSetting<Boolean>(SettingKey.MATERIAL_YOU, app))
        // Once the disk cache checkbox is confirmed, a network helper started afresh has a client
        // with no HTTP cache.
        NetworkHelper.start(app, false)
        assertNull(NetworkHelper.client.cache)
        // A new settings screen shows the stored currency and the checked column switch.
        val again = openSettings()
        assertEquals("EUR", again.dropdown(R.id.tl_currency).text.toString())
        assertTrue(again.findViewById<SwitchMaterial>(R.id.sw_item_column_count).isChecked)
    }

    @Test
    fun cancellingTheRestartDialogPutsTheSwitchBackAndSavesNothing() {
        val columns = openSettings().findViewById<SwitchMaterial>(R.id.sw_item_column_count)
        columns.performClick()
        // Cancelling turns the switch back off, and the stored column count stays at 2.
        tapInDialog(DialogInterface.BUTTON_NEGATIVE)

        assertFalse(columns.isChecked)
        assertEquals(2, stored<Int>(SettingKey.ITEM_COLUMN_COUNT))
    }

    @Test
    fun cancellingAfterAConfirmedChangePutsTheCheckboxBackToTheSavedValue() {
        val diskCache = openSettings().findViewById<MaterialCheckBox>(R.id.cb_disk_cache)
        diskCache.performClick()
        tapInDialog(DialogInterface.BUTTON_POSITIVE)
        // After one confirmed change, a second click that is cancelled returns the checkbox to the
        // confirmed value, and NO_DISK_CACHING stays true.
        diskCache.performClick()
        tapInDialog(DialogInterface.BUTTON_NEGATIVE)

        assertTrue(diskCache.isChecked)
        assertTrue(stored<Boolean>(SettingKey.NO_DISK_CACHING))
    }

    @Test
    fun theRefreshIntervalIsSavedAsTypedAndAnEmptyFieldLeavesItAsItWas() {
        val field = openSettings().findViewById<EditText>(R.id.et_refresh_interval)
        // The field starts at the stored interval, 12.
        assertEquals("12", field.text.toString())

        field.setText("6")
        // A key-up event follows setText so the field's key handling runs; the stored interval
        // then reads 6.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_6))
        assertEquals(6, stored<Int>(SettingKey.DATA_REFRESH_INTERVAL))

        field.setText("")
        // Clearing the field leaves the stored interval at 6 rather than resetting it.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        assertEquals(6, stored<Int>(SettingKey.DATA_REFRESH_INTERVAL))
    }

    @Test
    fun theSeasonStatsFileIsExportedThenImportedBack() {
        // This file is both the export's source and the import's target.
        val stats = File(app.filesDir, "season_stats_v2.json").apply { writeText("""{"seasons":[{"season":29}]}""") }
        // the document the user picks, in the documents app
        val picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Aseason_stats_v2.json")
        val saved = ByteArrayOutputStream()
        // Registering an output stream for the picked document captures what the export writes.
        shadowOf(app.contentResolver).registerOutputStream(picked, saved)
        val settings = openSettings()

        settings.findViewById<View>(R.id.bt_export_season_stats).performClick()
        // The button starts ExportActivity. Building it from that intent runs it, and it asks for
        // a document to create.
        val export = Robolectric.buildActivity(ExportActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val create = shadowOf(export).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        // Returning the picked document with RESULT_OK makes the export copy the file into it and
        // finish.
        shadowOf(export).receiveResult(create, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals("""{"seasons":[{"season":29}]}""", saved.toString())
        assertTrue(export.isFinishing)

        // The file is deleted and the exported bytes are served back, so the import must write the
        // file again.
        stats.delete()
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(saved.toByteArray()))
        settings.findViewById<View>(R.id.bt_import_season_stats).performClick()
        val import = Robolectric.buildActivity(ImportActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val open = shadowOf(import).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.action)
        shadowOf(import).receiveResult(open, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals("""{"seasons":[{"season":29}]}""", stats.readText())
    }

    @Test
    fun theUserIdIsShownAndCopiedOnTap() {
        val userId = openSettings().findViewById<TextView>(R.id.tv_user_id)
        // The id arrives asynchronously; the wait ends once the text has its prefix.
        AppHost.waitFor("the installation id") { userId.text.startsWith("User id: ") }

        userId.performClick()

        val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied.isNotEmpty())
        // The id that was copied is the one shown through the user_id_click_to_copy string.
        assertEquals(app.getString(R.string.user_id_click_to_copy, copied), userId.text.toString())
    }

    @Test
    fun theLinksAndTheClearCacheButtonDoWhatTheySay() {
        val settings = openSettings()
        val userId = settings.findViewById<TextView>(R.id.tv_user_id)
        AppHost.waitFor("the installation id") { userId.text.startsWith("User id: ") }
        // Stripping the fixed prefix and suffix leaves the bare id, which is looked for in the
        // email below.
        val id = userId.text.removePrefix("User id: ").removeSuffix(" (tap to copy)")
        settings.findViewById<View>(R.id.bt_join_discord).performClick()
        assertEquals(Uri.parse(Constants.DISCORD_INVITE_URL), shadowOf(settings).nextStartedActivity.data)
        settings.findViewById<View>(R.id.bt_send_email).performClick()
        shadowOf(settings).nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertTrue(it.data.toString().startsWith("mailto:" + Constants.SUPPORT_ADDRESS + "?subject="))
            // The mailto URI is percent-encoded, so it is decoded before the "ID:" line is
            // searched for.
            assertTrue(Uri.decode(it.data.toString()).contains("ID: $id\n"))
        }
        settings.findViewById<View>(R.id.bt_manage_notifications).performClick()
        // The button opens NotificationActivity, which in turn starts the system's notification
        // settings for the app.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(screen).nextStartedActivity.action)

        var answered = false
        // A real request through NetworkHelper fills the client's HTTP cache. Either of the last
        // two callbacks sets the flag, so the wait ends on whichever one runs.
        NetworkHelper.requestAsync(app, "https://fortniteapi.io/v1/loot/fish", null, {}, { answered = true }, { answered = true })
        AppHost.waitFor("the answer") { answered }
        val cache = NetworkHelper.client.cache!!
        // The cache holds at least one URL before the clear is confirmed and none after it.
        assertTrue(cache.urls().hasNext())
        settings.findViewById<View>(R.id.bt_clear_cache).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cache.urls().hasNext())
    }
}
