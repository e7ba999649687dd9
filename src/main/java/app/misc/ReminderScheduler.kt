/*
 * Adapts one (Any?) -> Unit callback to two jobs picked by kind: for kind 0 the argument must be a
 * () -> Unit, and for any other kind it must be a Throwable. That Throwable schedules a one-shot
 * wake-up alarm to ShopNotificationsReceiver and is then passed on to callback.
 */
package app.misc

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.welbelix.standartstats.util.notifications.ShopNotificationsReceiver
import java.util.Calendar
import tasks.ErrorHandlingRunnable

class ReminderScheduler(
    private val context: Context,
    private val callback: (Throwable) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    // kind 0 runs the given function on the UI thread; any other kind schedules a retry alarm in 15 minutes
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val function = arg as () -> Unit
                if (context is Activity) {
                    context.runOnUiThread(ErrorHandlingRunnable(function, 7, callback))
                } else {
                    // On this path exceptions from function reach the caller, not callback.
                    function()
                }
            }
            else -> {
                val error = arg as Throwable
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MINUTE, 15)
                // The request code and intent are the same on every call, so the PendingIntent is
                // the same each time and set replaces any alarm still pending for it.
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                alarmManager!!.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, ShopNotificationsReceiver::class.java),
                    PendingIntent.FLAG_IMMUTABLE))
                callback(error)
            }
        }
    }
}
