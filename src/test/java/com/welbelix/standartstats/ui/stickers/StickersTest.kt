/*
 * Drives the sticker flow under Robolectric against the server AppHost starts. It opens the
 * stickers entry of the More list, picks images on the create screen and checks what
 * StickerContentProvider then serves for the new pack. setUp registers the provider under its
 * authority so the resolver queries here reach it. The helpers chain in order: openStickers, then
 * openCreateScreen on the activity it returns, then pick on the create screen, each followed by
 * settle so queued main-looper work runs before asserts. Pack files live under
 * filesDir/sticker_asset, and one test writes its contents.json directly to seed a pack.
 */
package com.welbelix.standartstats.ui.stickers

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.stickers.StickerImagesAdapter
import com.welbelix.standartstats.App
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.OtherFunctionsActivity
import com.welbelix.standartstats.R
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StickersTest {
    private lateinit var server: StandInServer
    private val app: App = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read builds the File afresh; thePickHoldsThreeToThirtyStickers reads it to
     * check that no pack identifier was written.
     */
    private val contents get() = File(app.filesDir, "sticker_asset/contents.json")

    @Before
    fun setUp() {
        // Kept so tearDown can hand the same server to AppHost.stop.
        server = AppHost.start()
        // a phone creates the app's providers when the app starts
        Robolectric.setupContentProvider(StickerContentProvider::class.java, StickerContentProvider.AUTHORITY)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    /**
     * Advances the paused main looper's clock by 200 ms, running posted callbacks and delays due
     * by then, so views reflect a click before they are asserted.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** The More list's stickers entry. */
    private fun openStickers(): OtherFunctionsActivity {
        return AppHost.openMoreEntry(R.id.navigation_stickers).also { settle() }
    }

    /** Taps the create row and opens the screen it asks for, once its grid is filled. */
    private fun openCreateScreen(stickers: OtherFunctionsActivity): CreateStickerPackActivity {
        stickers.findViewById<View>(R.id.ll_create_stickerpack).performClick()
        // The click starts the create screen for a result; Robolectric only records that intent,
        // so the test builds the activity itself from it.
        val intent = shadowOf(stickers).nextStartedActivityForResult.intent
        // setup() runs create, start, postCreate, resume and visible, so the grid is laid out
        // before pick looks up its view holders.
        val create = Robolectric.buildActivity(CreateStickerPackActivity::class.java, intent).setup().get()
        // Polls until an adapter is attached to the grid, which the test treats as the sources
        // having loaded.
        AppHost.waitFor("the sticker sources") { create.findViewById<RecyclerView>(R.id.rv_images).adapter != null }
        settle()
        return create
    }

    private fun CreateStickerPackActivity.pick(vararg positions: Int) {
        val grid = findViewById<RecyclerView>(R.id.rv_images)
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the !! fails the test if a position is off screen or past the end.
        for (position in positions) grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    private fun query(path: String): Cursor =
        app.contentResolver.query(Uri.parse("content://${StickerContentProvider.AUTHORITY}/$path"), null, null, null, null)!!

    @Test
    fun aPackOfThreeIsCreatedAndServedToTheMessagingApp() {
        val stickers = openStickers()
        val create = openCreateScreen(stickers)
        // The keys of imagesSplit are the source names the grid offers; only these five must be
        // present, and other keys may also exist.
        val sources = (create.findViewById<RecyclerView>(R.id.rv_images).adapter as StickerImagesAdapter).imagesSplit.keys
        assertTrue(sources.containsAll(listOf("Outfit", "Fish", "Weapons", "Achievements", "Vehicles")))

        create.pick(0, 1, 2)
        // The counter reads selected/maximum, so three picks show 3/30.
        assertEquals("3/30", create.findViewById<TextView>(R.id.tv_selected_count).text.toString())
        create.findViewById<View>(R.id.iv_create).performClick()
        AppHost.waitFor("the pack's images") { create.isFinishing }

        // The stickers screen only reacts to a RESULT_OK result, which it is given by hand just
        // below.
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        // the create screen's answer goes back to the stickers screen
        shadowOf(stickers).receiveResult(Intent(app, CreateStickerPackActivity::class.java), Activity.RESULT_OK, shadowOf(create).resultIntent)
        // Receiving the result makes the stickers screen start the messaging app's add-pack
        // intent, whose extras carry the provider authority, the new pack id and a name built from
        // that id.
        val add = shadowOf(stickers).nextStartedActivityForResult.intent
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.action)
        assertEquals(StickerContentProvider.AUTHORITY, add.getStringExtra("sticker_pack_authority"))
        // The id is read from the intent, so every later check follows it rather than a fixed
        // number.
        val id = add.getStringExtra("sticker_pack_id")!!
        assertEquals("FN Track Pack $id", add.getStringExtra("sticker_pack_name"))
        settle()
        // The new pack is expected as the first row of the pack list.
        val row = stickers.findViewById<RecyclerView>(R.id.rv_stickerpacks).getChildAt(0)
        assertEquals("FN Track Pack $id", row.findViewById<TextView>(R.id.tv_sticker_pack_name).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_add).visibility) // not added to the messaging app yet

        // For pack 4, the metadata row would give the name FN Track Pack 4 and the icon
        // 4_tray.png.
        query("metadata/$id").use {
            assertTrue(it.moveToFirst())
            assertEquals("FN Track Pack $id", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
            assertEquals("${id}_tray.png", it.getString(it.getColumnIndexOrThrow("sticker_pack_icon")))
        }
        // Starting with the tray file means the file loop below also opens the file the tray icon
        // names; the stickers query then appends one name per row in cursor order.
        val files = mutableListOf("${id}_tray.png")
        query("stickers/$id").use {
            while (it.moveToNext()) {
                files += it.getString(it.getColumnIndexOrThrow("sticker_file_name"))
                assertTrue(it.getString(it.getColumnIndexOrThrow("sticker_emoji")).isNotEmpty())
            }
        }
        // Three picks give stickers 0 to 2, named <id>_<index>.webp, listed after the tray.
        assertEquals(listOf("${id}_tray.png", "${id}_0.webp", "${id}_1.webp", "${id}_2.webp"), files)
        // Opening each file through the provider's stickers_asset path and checking statSize > 0
        // shows every listed file exists and is not empty.
        for (file in files) {
            val uri = Uri.parse("content://${StickerContentProvider.AUTHORITY}/stickers_asset/$id/$file")
            assertTrue(app.contentResolver.openAssetFileDescriptor(uri, "r")!!.parcelFileDescriptor.statSize > 0)
        }
    }

    @Test
    fun thePickHoldsThreeToThirtyStickers() {
        val create = openCreateScreen(openStickers())
        // Two picks are one below the minimum of three, so the create tap is refused with the min
        // toast, the screen stays open and contents.json gains no pack identifier.
        create.pick(0, 1)
        create.findViewById<View>(R.id.iv_create).performClick()
        assertEquals(app.getString(R.string.min_allowed_stickers), ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)
        assertFalse(contents.readText().contains("identifier"))

        val adapter = create.findViewById<RecyclerView>(R.id.rv_images).adapter as StickerImagesAdapter
        // 2 until 30 adds 28 entries, which with the two picked make 30, the maximum, without 28
        // clicks.
        adapter.selectedImages.addAll((2 until 30).map { "https://media.fortniteapi.io/images/picked/$it.png" })
        // A further pick at 30 is refused with the max toast, and the size stays 30.
        create.pick(2)
        assertEquals(app.getString(R.string.max_allowed_stickers), ShadowToast.getTextOfLatestToast())
        assertEquals(30, adapter.selectedImages.size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a phone does: no bitmap from an answer that is no image
    fun aStickerWhoseAnswerIsNoImageStillLetsThePackFinish() {
        val create = openCreateScreen(openStickers())
        create.pick(0, 1)
        (create.findViewById<RecyclerView>(R.id.rv_images).adapter as StickerImagesAdapter).selectedImages += "https://media.fortniteapi.io/gone"
        create.findViewById<View>(R.id.iv_create).performClick()
        AppHost.waitFor("the pack's images") { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
    }

    @Test
    fun aPackIsDeletedAfterTheDialogAsksAgain() {
        // Seeds pack 4 as if created earlier: a one-byte sticker file on disk and a contents.json
        // entry naming it and its tray.
        File(app.filesDir, "sticker_asset/4/4_0.webp").apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1))
        contents.writeText(
            """{"sticker_packs":[{"identifier":"4","name":"FN Track Pack 4","publisher":"FN Track","tray_image_file":"4_tray.png",""" +
                """"image_data_version":"1","avoid_cache":true,"stickers":[{"image_file":"4_0.webp","emojis":["x"]}]}]}""",
        )
        // With this provider registered under that authority, every pack counts as added, and the
        // row shows its delete button, as asserted below.
        Robolectric.setupContentProvider(PackAdded::class.java, "com.whatsapp.provider.sticker_whitelist_check")
        val list = openStickers().findViewById<RecyclerView>(R.id.rv_stickerpacks)
        val delete = list.getChildAt(0).findViewById<View>(R.id.iv_delete)
        assertEquals(View.VISIBLE, delete.visibility)

        delete.performClick()
        // Deleting takes a second click, on the confirm dialog's bt_delete.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_delete).performClick()
        settle()

        // Afterwards the list is empty, the pack's folder is gone and the provider's metadata
        // query returns no rows.
        assertEquals(0, list.adapter!!.itemCount)
        assertFalse(File(app.filesDir, "sticker_asset/4").exists())
        assertEquals(0, query("metadata").use { it.count })
    }

    /** The messaging app's whitelist check, answering that every pack was added. */
    class PackAdded : ContentProvider() {
        /**
         * Returning true tells the framework the provider loaded.
         */
        override fun onCreate() = true
        /**
         * Any uri gets one row holding 1 in a result column; the other methods are stubs that
         * return null or 0.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("result")).apply { addRow(arrayOf(1)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
