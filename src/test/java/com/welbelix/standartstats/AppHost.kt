package com.welbelix.standartstats

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import util.InternalFiles
import app.misc.NetworkHelper
import app.misc.SettingsHelper
import com.welbelix.standartstats.util.cache.CacheManager
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

/**
 * The phone's part for tests and the start command: starts the stand-in server, points the app's
 * setting at it, and creates the content providers of the manifest that Robolectric leaves out.
 */
object AppHost {
    fun start(): StandInServer {
        val server = StandInServer.start(0)
        // Must be set before the app makes any request; stop clears it again.
        System.setProperty(NetworkHelper.SERVER_PROPERTY, server.address())
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.welbelix.standartstats.firebaseinitprovider")
        // Each test is a new process on the phone: App remembers this test's files folder.
        InternalFiles.internalPath = ApplicationProvider.getApplicationContext<Context>().filesDir.toString()
        // and no setting, snackbar or cache listener of an earlier test: the looper that would end them is reset.
        SettingsHelper.cache.clear()
        CacheManager.cacheRefreshListeners.clear()
        // Clears the private static singleton by reflection. Renaming that class or field makes
        // this throw.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        return server
    }

    /** Opens a More entry as the More list does: OtherFunctionsActivity with the "destination" extra. */
    fun openMoreEntry(destination: Int): OtherFunctionsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OtherFunctionsActivity::class.java)
            .putExtra("destination", destination)
        // setup() runs create, start and resume, so the views exist on return.
        return Robolectric.buildActivity(OtherFunctionsActivity::class.java, intent).setup().get()
    }

    fun stop(server: StandInServer) {
        server.stop()
        System.clearProperty(NetworkHelper.SERVER_PROPERTY)
    }

    /**
     * Runs the main looper, while answers come back on the network threads, until [done] holds;
     * fails after [seconds].
     */
    fun waitFor(what: String, seconds: Long = 20, done: () -> Boolean) {
        // With the default 20 seconds, the deadline is now plus 20000 ms.
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Runs posted main-thread work for 50 ms of looper time. The sleep below gives the
            // real network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            // done() is checked before the deadline, so a condition met on the last pass still
            // passes.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }
}
