/*
 * After device boot, reruns the shop notification check when the last stored attempt is at least
 * one day old, then initializes scheduling.
 */
package com.welbelix.standartstats.util.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import schedule.ScheduleHelper
import java.util.concurrent.TimeUnit

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        // Start the one time work again
        val preferences = context.getSharedPreferences("notifications", Context.MODE_PRIVATE)
        val lastAttempt = preferences.getLong("last_shop_notification", 0)
        val currentTime = TimeUnit.DAYS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

        // Both values count whole days since the epoch: a stored 18999 against a current 19000
        // gives 1 and triggers the check, and a missing key reads as 0, so it triggers as well.
        val daysSinceLastAttempt = currentTime - lastAttempt
        if (daysSinceLastAttempt >= 1) {
            ShopNotificationsReceiver().onReceive(context, intent)
        }

        ScheduleHelper.initialize(context)
    }
}
