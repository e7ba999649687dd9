/*
 * Tests shop notifications under Robolectric: NotificationWorker run directly, the channels it
 * posts to, the record of the last shop it handled, and the daily alarm set at start and again at
 * boot. setUp starts the server through AppHost and sets up a test WorkManager before any test
 * runs. runWorker builds and starts one worker and waits for it, and posted reads every active
 * notification back as a channel and title pair, so the asserts compare sets of those pairs. The
 * alarm test cancels the start alarm first, so the alarm found after boot can only come from
 * BootReceiver.
 */
package com.welbelix.standartstats.util.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.notify.shop.ShopNotificationChannel
import com.welbelix.standartstats.App
import com.welbelix.standartstats.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShopNotificationsTest {
    private lateinit var server: StandInServer
    private val app: App = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use asks the app for the NotificationManager again.
     */
    private val notifications get() = app.getSystemService(NotificationManager::class.java)

    @Before
    fun setUp() {
        server = AppHost.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun tearDown() = AppHost.stop(server)

    private fun runWorker(): ListenableWorker.Result? {
        // startWork returns a future; waitFor polls until it is done instead of blocking on get.
        val future = TestListenableWorkerBuilder<NotificationWorker>(app).build().startWork()
        AppHost.waitFor("the worker to end") { future.isDone }
        // runCatching turns a failed or cancelled future into null, so a test comparing against
        // success fails on the assert rather than throwing.
        return runCatching { future.get() }.getOrNull()
    }

    /** The posted notifications: channel and title. */
    private fun posted() = shadowOf(notifications).allNotifications.map { it.channelId to it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun theWorkerPostsTheNewShopTheSubscribedItemsAndTheFreeItem() {
        // the item screen's bell stores ids in lower case
        app.getSharedPreferences("subscribed_items", 0).edit()
            .putStringSet("subscribed_ids", setOf("cid_a_150_athena_commando_m_lavaheart")).commit()

        // The one subscribed id yields two marked-item posts, one titled Lavaheart and one titled
        // Lavaheart Legends Pack; toSet means duplicate posts would not be caught.
        assertEquals(ListenableWorker.Result.success(), runWorker())

        assertTrue(server.requests().any { it.startsWith("/fortnite-api.com/v2/shop/br/combined?language=") })
        assertEquals(
            setOf(
                "new_shop" to "A new item shop is available",
                "shop_marked_item" to "Lavaheart is in the item shop",
                "shop_marked_item" to "Lavaheart Legends Pack is in the item shop",
                "free_item" to "A free item is in the shop",
            ),
            posted().toSet(),
        )
        // the free item's channel shows its posts
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, notifications.getNotificationChannel("free_item").importance)
        // The handled shop's uid is stored under last_shop_uid; aShopAlreadySeenPostsNothing
        // checks that a second run on the same shop posts nothing.
        assertEquals("5f1d0c9a7b3e4d21", app.getSharedPreferences("notifications", 0).getString("last_shop_uid", null))
    }

    @Test
    fun everyShopChannelShowsItsPosts() {
        // Each channel is checked on its own, with the enum name as the failure message.
        ShopNotificationChannel.entries.forEach {
            assertNotEquals(it.name, NotificationManager.IMPORTANCE_NONE, notifications.getNotificationChannel(it.channel.id).importance)
        }
    }

    @Test
    fun aShopAlreadySeenPostsNothing() {
        runWorker()
        assertTrue(posted().isNotEmpty())
        // cancelAll empties the active list, so anything posted by the second run would show in
        // the assert below.
        notifications.cancelAll()

        runWorker()

        assertEquals(emptyList<Any>(), posted())
    }

    @Test
    fun theDailyAlarmIsSetAtStartAndAgainAfterBootWhichAlsoEnqueuesAMissedCheck() {
        val alarms = app.getSystemService(AlarmManager::class.java)
        // single() requires exactly one alarm, set when the app started.
        val atStart = shadowOf(alarms).scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, atStart.interval)
        assertEquals(ShopNotificationsReceiver::class.java.name, shadowOf(atStart.operation!!).savedIntent.component!!.className)
        // Cancelling it leaves no alarm, so the one found after boot must come from BootReceiver.
        alarms.cancel(atStart.operation)

        // onReceive is called directly with a boot intent instead of sending a broadcast.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertEquals(ShopNotificationsReceiver::class.java.name, shadowOf(shadowOf(alarms).scheduledAlarms.single().operation!!).savedIntent.component!!.className)
        // The boot handling must have enqueued exactly one check tagged with the worker's class
        // name.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker::class.java.name).get()
        assertEquals(1, work.size)
    }
}
