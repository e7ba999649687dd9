/*
 * Robolectric tests of the account features: the login panel and BrowserLoginActivity's sign-in
 * steps, the handling of bad codes and refused refresh tokens, sync, logout, player search in
 * PlayerStatsActivity, the banner composer and the season cards' differences to a stored snapshot.
 * Account state passes between activities through AccountStore's preferences, so tests sign in
 * with StandInAccount.signIn() or write preferences and files before opening the account tab. Each
 * test gets a fresh StandInServer from AppHost, and several tests check the exact request paths it
 * logged. Sign-in and loading run asynchronously, so each step is followed by an AppHost.waitFor
 * on the screen state it should produce.
 */
package com.welbelix.standartstats.ui.account

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.account.ui.BannerComposer
import app.misc.NetworkHelper
import org.robolectric.annotation.GraphicsMode
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welbelix.standartstats.AppHost
import com.welbelix.standartstats.MainActivity
import com.welbelix.standartstats.R
import account.auth.AccountStore
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.widget.ImageView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import util.InternalFiles
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Created before each test and stopped after it; requests() lists the paths the app asked for,
     * with the host as the first segment.
     */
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
     * Launches MainActivity and switches to the account tab; the wait only needs fl_login to
     * exist, which holds whether or not an account is signed in, so signed-in tests use it too.
     */
    private fun openAccountTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_account
        AppHost.waitFor("the account tab") { main.findViewById<View>(R.id.fl_login) != null }
        return main
    }

    @Test
    fun signingInThroughTheLoginPanelFillsTheAccountPanel() {
        val main = openAccountTab()
        // With no account stored yet, the login panel is visible.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fl_login).visibility)
        // bt_login must start an activity whose URL carries the client id and asks for an
        // authorization code.
        main.findViewById<View>(R.id.bt_login).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("client_id=YOUR_CLIENT_ID&response_type=code"))
        main.findViewById<View>(R.id.tv_manual_login).performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_login_manually).visibility)
        // The browser page's URL holds the client id inside an encoded parameter, where %3D is the
        // encoded equals sign.
        main.findViewById<View>(R.id.bt_open_in_browser).performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.contains("clientId%3DYOUR_CLIENT_ID"))

        // The pasted text is the JSON a redirect page shows, with its authorizationCode field set
        // to the code this server accepts.
        main.findViewById<TextView>(R.id.et_manual_code)
            .setText("""{"redirectUrl":"https://www.epicgames.com/id/api/redirect","authorizationCode":"${StandInAccount.CODE}","sid":null}""")
        main.findViewById<View>(R.id.bt_connect).performClick()
        val connect = shadowOf(main).nextStartedActivity
        assertEquals(BrowserLoginActivity::class.java.name, connect.component!!.className)

        // Only create() runs here, so the watcher below is attached before start and resume begin
        // the sign-in and no step text is missed.
        val login = Robolectric.buildActivity(BrowserLoginActivity::class.java, connect).create()
        val step = login.get().findViewById<TextView>(R.id.tv_task_description)
        // The first entry is whatever the step label shows before sign-in starts.
        val steps = mutableListOf(step.text.toString())
        step.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A text is recorded only when it is non-empty and differs from the last one, so
            // repeated sets of the same step count once.
            override fun afterTextChanged(s: Editable) { if (s.isNotEmpty() && steps.last() != s.toString()) steps += s.toString() }
        })
        login.start().resume()
        AppHost.waitFor("the sign-in") { login.get().isFinishing }
        val res = login.get().resources
        // Seven steps in this order: token, exchange code, token, save, token, request data, save;
        // a missing or reordered step fails the comparison.
        assertEquals(listOf(R.string.get_token, R.string.get_exchange_code, R.string.get_token, R.string.save_data,
            R.string.get_token, R.string.request_data, R.string.save_data).map { res.getString(it) }, steps)
        // After a successful sign-in the activity hands back to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(login.get()).nextStartedActivity.component!!.className)

        // The SHA-256 of the signed-in account's id as 64 lowercase hex digits, two per byte;
        // putting it in the "vip" list is what should show the VIP row checked below.
        val vip = MessageDigest.getInstance("SHA-256").digest("5f3c0a9e2b7d4c18a6e1f0b2c3d4e5f6".toByteArray())
            .joinToString("") { "%02x".format(it) }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("vip" to JSONArray(listOf(vip)).toString()))
        // A new MainActivity is opened, now with the account stored by the sign-in above.
        val account = openAccountTab()
        val seasons = account.findViewById<RecyclerView>(R.id.rv_seasons)
        // Stats count as ready once the loading indicator is gone, the ranked section shows Bronze
        // III and the profile image has been decoded to a bitmap.
        AppHost.waitFor("the account's stats") {
            account.findViewById<View>(R.id.progress_indicator).visibility == View.GONE &&
                StandInAccount.texts(account.findViewById(R.id.ll_ranked_root)).contains("Bronze III") &&
                account.findViewById<ImageView>(R.id.iv_profile).drawable is BitmapDrawable
        }
        // The banner icon must have been fetched from the server.
        assertTrue(server.requests().any { it.startsWith("/fortnite-api.com/images/banners/StandardBanner12/icon.png") })
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.ll_fn_track_vip).visibility)
        assertEquals(View.GONE, account.findViewById<View>(R.id.fl_login).visibility)
        assertEquals("StandInPlayer", account.findViewById<TextView>(R.id.tv_name).text.toString())
        // The stats cards read as value then label, three pairs, in layout order.
        assertEquals(listOf("12.04.2019", "Created", "412", "Account level", "7,350 V-Bucks", "Account value"),
            StandInAccount.texts(account.findViewById(R.id.ll_stats_cards)))
        assertTrue(StandInAccount.texts(account.findViewById(R.id.ll_ranked_root)).containsAll(listOf("Battle Royale", "Platinum II", "Zero Build")))
        assertEquals("88", account.findViewById<TextView>(R.id.tv_wins).text.toString())
        // The exact items query with the id and price fields must have been sent.
        assertTrue(server.requests().contains("/fortniteapi.io/v2/items/list?fields=id,price"))
        assertEquals(3, seasons.adapter!!.itemCount)
    }

    @Test
    fun aWrongCodeEndsInTheErrorDialogAndGoesBackToTheMainScreen() {
        // The login intent carries a code the server rejects.
        val login = Robolectric.buildActivity(BrowserLoginActivity::class.java, StandInAccount.loginIntent("not-a-code")).setup().get()
        AppHost.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(login.getString(R.string.auth_error_token_invalid), dialog.findViewById<TextView>(R.id.tv_error_text).text.toString())
        // A failed sign-in stores no account, and the activity stays open while the dialog shows.
        assertFalse(AccountStore(login).isLoggedIn())
        assertFalse(login.isFinishing)

        dialog.findViewById<View>(R.id.bt_close).performClick()
        // Runs the work posted by the close click; only after it has the activity finished and
        // restarted MainActivity.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(login.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRedirectThatArrivesWhileTheLoginScreenIsOpenSignsIn() {
        // Started with an empty intent, the activity has no code and stays open.
        val login = Robolectric.buildActivity(BrowserLoginActivity::class.java, Intent()).setup()
        assertFalse(login.get().isFinishing)
        // newIntent delivers the redirect as onNewIntent would, and that alone must complete the
        // sign-in.
        login.newIntent(StandInAccount.loginIntent(StandInAccount.CODE))
        AppHost.waitFor("the sign-in") { login.get().isFinishing }
        assertTrue(AccountStore(login.get()).isLoggedIn())
    }

    /**
     * NATIVE graphics mode gives real pixel data, which the pixel checks below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBannerKeepsItsColoursWhereTheIconIsRed() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A 2-by-1 icon: red at x 0, black at x 1.
        val icon = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.RED); setPixel(1, 0, Color.BLACK) }
        val banner = BannerComposer(context).composeBanner(icon)
        // Where the icon is red, the banner's pixel must equal ic_banner's pixel at the same spot.
        assertEquals(BitmapFactory.decodeResource(context.resources, R.drawable.ic_banner).getPixel(0, 0), banner.getPixel(0, 0))
        // Where the icon is black, the banner pixel must be fully transparent.
        assertEquals(0, Color.alpha(banner.getPixel(1, 0)))
    }

    /**
     * Empty while the snackbar is hidden, because texts skips views that are not visible.
     */
    private fun snackbarTexts(main: MainActivity) = StandInAccount.texts(main.findViewById(R.id.cl_snackbar))

    @Test
    fun syncRefreshesTheAccountAtTheNextStartAndSaysSo() {
        StandInAccount.signIn()
        val account = openAccountTab()
        // Counted before the sync, so the check below needs exactly one more athena profile query:
        // 2 before means 3 after.
        val profileQueries = server.requests().count { it.endsWith("/QueryProfile?profileId=athena&rvn=-1") }
        // Sync must set force_refresh and restart MainActivity with a cleared task instead of
        // refreshing in place.
        account.findViewById<View>(R.id.iv_sync).performClick()
        val store = AccountStore(account)
        assertTrue(store.preferences.getBoolean("force_refresh", false))
        val reload = shadowOf(account).nextStartedActivity
        assertEquals(MainActivity::class.java.name, reload.component!!.className)
        assertTrue(reload.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // Building the new MainActivity from the restart intent runs the forced refresh at start.
        val main = Robolectric.buildActivity(MainActivity::class.java, reload).setup().get()
        AppHost.waitFor("the refresh") { snackbarTexts(main).isNotEmpty() }
        assertEquals(listOf(main.getString(R.string.data_refreshed)), snackbarTexts(main))
        assertEquals(profileQueries + 1, server.requests().count { it.endsWith("/QueryProfile?profileId=athena&rvn=-1") })
        // The default here is true, so the key must be stored as false: a removed key fails the
        // check too.
        assertFalse(store.preferences.getBoolean("force_refresh", true))
    }

    @Test
    fun aRefusedRefreshTokenAtStartClearsTheAccount() {
        StandInAccount.signIn()
        val store = AccountStore(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // commit() writes synchronously, so the refused token and the force flag are in place
        // before MainActivity starts and reads them.
        store.preferences.edit().putString("refresh_token", "revoked-token").putBoolean("force_refresh", true).commit()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.waitFor("the refresh") { snackbarTexts(main).isNotEmpty() }
        // The refused refresh must give the error snackbar text and the invalid-token dialog, and
        // clear both the stored account and the login.
        assertEquals(listOf(main.getString(R.string.data_refresh_error)), snackbarTexts(main))
        assertEquals(main.getString(R.string.auth_error_token_invalid),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_error_text).text.toString())
        assertFalse(store.hasStoredAccount())
        assertFalse(store.isLoggedIn())
    }

    @Test
    fun logoutAsksFirstThenClearsTheAccountAndShowsTheLoginPanel() {
        StandInAccount.signIn()
        val account = openAccountTab()
        // The first logout tap is cancelled: the dialog closes and the account panel and stored
        // account remain.
        account.findViewById<View>(R.id.iv_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_cancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.ll_account).visibility)
        assertTrue(AccountStore(account).hasStoredAccount())

        // The second tap confirms, after which the account is cleared and the login panel replaces
        // the account panel.
        account.findViewById<View>(R.id.iv_logout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.bt_logout).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, account.findViewById<View>(R.id.ll_account).visibility)
        assertEquals(View.VISIBLE, account.findViewById<View>(R.id.fl_login).visibility)
        assertFalse(AccountStore(account).hasStoredAccount())
        assertFalse(AccountStore(account).isLoggedIn())
    }

    /**
     * Types name and submits it either with Enter or with the end icon; returns the started
     * intent, or null when nothing was started.
     */
    private fun search(main: MainActivity, name: String, enter: Boolean): Intent? {
        val field = main.findViewById<TextView>(R.id.et_search_player)
        field.text = name
        // Only an ACTION_DOWN Enter event is dispatched, so the field must submit when the key
        // goes down.
        if (enter) field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        else main.findViewById<View>(R.id.tl_search_player).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun searchingAPlayerOpensTheirStats() {
        val main = openAccountTab()
        // A blank name starts nothing.
        assertNull(search(main, "  ", enter = true))
        val intent = search(main, "StandInPlayer", enter = true)!!
        assertEquals(PlayerStatsActivity::class.java.name, intent.component!!.className)
        // A successful search also clears the field.
        assertEquals("", main.findViewById<TextView>(R.id.et_search_player).text.toString())

        val stats = Robolectric.buildActivity(PlayerStatsActivity::class.java, intent).setup().get()
        // The stats count as shown once the loading view is gone and the ranked section shows
        // Platinum II.
        AppHost.waitFor("the player's stats") {
            stats.findViewById<View>(R.id.ll_stats_loading).visibility == View.GONE &&
                StandInAccount.texts(stats.findViewById(R.id.ll_ranked_root)).contains("Platinum II")
        }
        assertEquals("StandInPlayer", stats.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("88", stats.findViewById<TextView>(R.id.tv_wins).text.toString())
        // Switching to squad stats must replace the overall 88 wins with 56 wins and a 22% win
        // rate.
        stats.findViewById<View>(R.id.tv_squad_stats).performClick()
        assertEquals("56", stats.findViewById<TextView>(R.id.tv_wins).text.toString())
        assertEquals("22%", stats.findViewById<TextView>(R.id.tv_win_rate).text.toString())
        assertEquals(3, stats.findViewById<RecyclerView>(R.id.rv_seasons).adapter!!.itemCount)
    }

    @Test
    fun anUnknownPlayerShowsTheInvalidAccountNoticeAndAPrivateOneThePrivateNotice() {
        val main = openAccountTab()
        val unknown = Robolectric.buildActivity(PlayerStatsActivity::class.java, search(main, "NoSuchPlayer", enter = false)).setup().get()
        // An unknown name must show only the invalid-account notice and hide the ranked section's
        // first child.
        AppHost.waitFor("the answer") { unknown.findViewById<View>(R.id.ll_invalid_account).visibility == View.VISIBLE }
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.ll_account_private).visibility)
        assertEquals(View.GONE, unknown.findViewById<android.view.ViewGroup>(R.id.ll_ranked_root).getChildAt(0).visibility)

        // A private profile must show the private notice instead.
        val quiet = Robolectric.buildActivity(PlayerStatsActivity::class.java, search(main, "QuietPlayer", enter = false)).setup().get()
        AppHost.waitFor("the answer") { quiet.findViewById<View>(R.id.ll_account_private).visibility == View.VISIBLE }
        assertEquals(View.GONE, quiet.findViewById<View>(R.id.ll_invalid_account).visibility)

        // a server that can't be reached gives no stats either, instead of loading for ever
        System.setProperty(NetworkHelper.SERVER_PROPERTY, StandInServer.start(0).also { it.stop() }.address())
        val offline = Robolectric.buildActivity(PlayerStatsActivity::class.java, search(main, "StandInPlayer", enter = false)).setup().get()
        AppHost.waitFor("the failure") { offline.findViewById<View>(R.id.ll_invalid_account).visibility == View.VISIBLE }
    }

    @Test
    fun seasonCardsShowTheDifferenceToTheStoredSnapshotOfTheSeasonBefore() {
        StandInAccount.signIn()
        // Stored wins per mode for season 29: solo 10, duo 15, trio 0, squad 50, 75 in all.
        val modes = listOf("solo" to 10, "duo" to 15, "trio" to 0, "squad" to 50)
        val season29 = JSONObject(modes.associate { (mode, wins) -> mode to JSONObject(mapOf("placetop1" to wins)) })
        // The snapshot goes into season_stats_v2.json keyed by the account id, then by the season
        // number.
        File(InternalFiles.internalPath, "season_stats_v2.json").writeText(JSONObject(mapOf("5f3c0a9e2b7d4c18a6e1f0b2c3d4e5f6" to JSONObject(mapOf("29" to season29)))).toString())
        val account = openAccountTab()
        AppHost.waitFor("the season cards") { account.findViewById<View>(R.id.progress_indicator).visibility == View.GONE }

        val seasons = account.findViewById<RecyclerView>(R.id.rv_seasons)
        val adapter = seasons.adapter!!
        // A holder is created and bound by hand so each position can be checked without scrolling
        // the list.
        val holder = adapter.createViewHolder(seasons, 0)
        // The card at position 1 must show 9 total wins.
        adapter.bindViewHolder(holder, 1)
        assertEquals("9", holder.itemView.findViewById<TextView>(R.id.tv_total_wins).text.toString())
        // Binding position 2 twice must leave one stats panel, so a rebind replaces the panels
        // instead of adding to them; its wins read 13.
        adapter.bindViewHolder(holder, 2)
        adapter.bindViewHolder(holder, 2)
        val panels = holder.itemView.findViewById<android.view.ViewGroup>(R.id.ll_stats_root)
        assertEquals(1, panels.childCount)
        assertEquals("13", panels.findViewById<TextView>(R.id.tv_wins).text.toString())
        // Loading must also have stored a snapshot under season "30".
        assertTrue(File(InternalFiles.internalPath, "season_stats_v2.json").readText().contains("\"30\""))
    }
}
