/*
 * Robolectric tests of MainActivity's shell: the bottom tabs and their start destination, the
 * cache-refresh and offline snackbars, the More list's hand-off to OtherFunctionsActivity, the
 * once-per-id remote config notification, the analytics user id and the premium filter of
 * ChallengeListAdapter. Each test gets its own StandInServer from AppHost.start() before it and
 * hands it to AppHost.stop() after it, so the requests a test checks come from its own activities.
 * Most tests launch MainActivity fully through launch() and then poll with AppHost.waitFor until
 * the asynchronous work they check has reached the screen.
 */
package com.welbelix.standartstats

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.response.CacheRefreshSnackbarListener
import app.stats.ui.ChallengeListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welbelix.standartstats.util.cache.CacheManager
import com.welbelix.standartstats.util.cache.CacheSnackbar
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
import org.robolectric.shadows.ShadowNetworkInfo
import destinations.ListItem
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Set anew by startServer before every test; tests read its requests() log to see which API
     * paths the app called.
     */
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = AppHost.start()
    }

    @After
    fun stopServer() {
        AppHost.stop(server)
    }

    /**
     * setup() drives the activity through create, start and resume and makes it visible, so the
     * views and the NavController are ready when this returns.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun theBottomTabsOpenTheTopScreensAndTheCacheSnackbarFollowsTheRefresh() {
        val activity = launch()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.nav_view)

        // The menu order is checked item by item: five ids, shop first and more last.
        assertEquals(
            listOf(R.id.navigation_shop, R.id.navigation_challenges, R.id.navigation_lorvidor, R.id.navigation_account, R.id.navigation_more),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId },
        )
        // Shop is the start destination right after launch, before any tab is chosen.
        assertEquals(R.id.navigation_shop, activity.navController.currentDestination?.id)
        // These three waits must pass in order: the snackbar appears, then it expands its panel,
        // then its collapsed bar turns from indeterminate to full, which marks the items refresh
        // as finished.
        AppHost.waitFor("the cache snackbar") { activity.cacheRefreshSnackbar.isShown }
        AppHost.waitFor("the snackbar's panel") { activity.cacheRefreshSnackbar.view.findViewById<View>(R.id.ll_expanded_content).isShown }
        val progress = activity.cacheRefreshSnackbar.view.findViewById<LinearProgressIndicator>(R.id.pb_collapsed)
        AppHost.waitFor("the items refresh to succeed") { !progress.isIndeterminate && progress.progress == progress.max }
        // Request paths begin with the API host as a path segment, so both the bundles call and
        // the items list call must have reached this server.
        assertTrue(server.requests().any { it.startsWith("/fortniteapi.io/v2/bundles") })
        assertTrue(server.requests().any { it.startsWith("/fortniteapi.io/v2/items/list") })

        // Setting selectedItemId acts like a tap on the tab and navigates through the
        // NavController.
        tabs.selectedItemId = R.id.navigation_account
        AppHost.waitFor("the account tab") { activity.navController.currentDestination?.id == R.id.navigation_account }
    }

    @Test
    fun theCacheSnackbarAlsoShowsWhereNoCoordinatorLayoutIs() {
        // android.R.id.content is a plain FrameLayout, so CacheSnackbar.make has to find a parent
        // with no CoordinatorLayout above it; isShownOrQueued is true as soon as show() has queued
        // the snackbar.
        val content = launch().findViewById<android.widget.FrameLayout>(android.R.id.content)
        assertTrue(CacheSnackbar.make(content).apply { show() }.isShownOrQueued)
    }

    @Test
    fun aRecreatedActivityLeavesOnlyItsOwnCacheListener() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // recreate() destroys the first instance and builds a new one; if the old listener stayed
        // registered, the list would hold two activities, or the old one.
        controller.recreate()
        // The cast also fails if any listener of another type is registered.
        assertEquals(listOf(controller.get()), CacheManager.cacheRefreshListeners.map { (it as CacheRefreshSnackbarListener).activity })
    }

    @Test
    fun aMoreEntryOpensItsScreenAndTheAccountEntriesWaitForAnAccount() {
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        lateinit var list: RecyclerView
        // The elvis binds before the comparison, so this reads (childCount or 0) > 5; the also
        // keeps the list for the steps below once it exists.
        AppHost.waitFor("the More list") {
            activity.findViewById<RecyclerView?>(R.id.rv_destinations)?.also { list = it }?.childCount ?: 0 > 5
        }
        // Only rows the RecyclerView has laid out are its children, so the titles searched are the
        // ones on screen.
        val titles = (0 until list.childCount).map { list.getChildAt(it) }
        // No account is signed in here, so the Locker entry must show its disabled overlay and
        // take no clicks.
        val locker = titles.first { it.findViewById<android.widget.TextView>(R.id.tv_name).text == activity.getString(R.string.title_locker) }
        assertEquals(View.VISIBLE, locker.findViewById<View>(R.id.iv_disabled_overlay).visibility)
        assertFalse(locker.isClickable)

        // Tapping News starts OtherFunctionsActivity with the navigation id in the "destination"
        // extra; the default of 0 makes a missing extra fail the check.
        titles.first { it.findViewById<android.widget.TextView>(R.id.tv_name).text == activity.getString(R.string.title_news) }.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OtherFunctionsActivity::class.java.name, started.component?.className)
        assertEquals(R.id.navigation_news, started.getIntExtra("destination", 0))

        // The started intent is fed into a new OtherFunctionsActivity, which must open the news
        // destination and finish on back from it.
        val other = Robolectric.buildActivity(OtherFunctionsActivity::class.java, started).setup().get()
        AppHost.waitFor("the news screen") { routing.NavControllers.findNavController(other).currentDestination?.id == R.id.navigation_news }
        other.onBackPressedDispatcher.onBackPressed()
        assertTrue(other.isFinishing)
    }

    @Test
    fun theRemoteConfigMessageIsShownAfterTheFetchOncePerId() {
        // The default "message" JSON carries id m1; the notification count shows when the app acts
        // on it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("message" to """{"id":"m1","title":"Maintenance","content":"Servers restart at noon"}"""),
        )
        val notifications = shadowOf(
            ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java),
        )
        try {
            // create() alone lets the remote config fetch begin but not complete, so no
            // notification exists yet.
            Robolectric.buildActivity(MainActivity::class.java).create()
            assertEquals(0, notifications.allNotifications.size)
            shadowOf(Looper.getMainLooper()).idle() // the fetch's completion runs
            assertEquals(1, notifications.allNotifications.size)
            // A second launch sees the same id m1 and must not notify again, so the count stays at
            // one.
            launch()
            assertEquals(1, notifications.allNotifications.size)
        } finally {
            // Runs even when an assertion fails, so the m1 message does not stay the default.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("message" to ""))
        }
    }

    @Test
    fun analyticsTakesTheInstallationIdAsItsUserId() {
        val activity = launch()
        // A Task; its result may only be read once isComplete is true, which the wait checks
        // first.
        val id = FirebaseInstallations.getInstance().id
        // The user id the measurement library holds in this process, read through its obfuscated fields.
        fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // The wait ends only when the installation id task has completed and the value at the end
        // of the field chain equals its result; a null anywhere along the chain keeps it waiting.
        AppHost.waitFor("analytics' user id") {
            id.isComplete && FirebaseAnalytics.getInstance(activity).field("zzb")?.field("zzj")?.field("zza")?.field("zzy")?.field("zzn") == id.result
        }
    }

    @Test
    fun aDestinationChangeWhileOfflineShowsTheOfflineSnackbar() {
        val activity = launch()
        assertFalse(activity.offlineSnackbar.isShown)
        // The active network becomes a WiFi NetworkInfo in the DISCONNECTED state; NetworkInfo and
        // this setter are deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED),
        )
        // The offline check runs on a destination change, not on the connectivity change itself,
        // so this tab switch is what must bring the snackbar up.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_challenges

        AppHost.waitFor("the offline snackbar") { activity.offlineSnackbar.isShown }
    }

    @Test
    fun aPremiumOnlyDestinationIsLeftOutWhileTheRemoteFlagIsOff() {
        // The second ListItem passes a fifth argument of true; with no remote flag set in this
        // test, the adapter counts only the first of the two.
        val adapter = ChallengeListAdapter(ApplicationProvider.getApplicationContext(), arrayListOf(
            ListItem("News", R.drawable.ic_news, R.id.navigation_news, false),
            ListItem("Premium", R.drawable.ic_news, R.id.navigation_news, false, true),
        ))
        assertEquals(1, adapter.itemCount)
    }
}
