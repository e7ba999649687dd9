/*
 * Works out the next 00:05 UTC and has AlarmManager send a broadcast to ShopNotificationsReceiver
 * from then on, about once a day.
 */
package schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.welbelix.standartstats.util.notifications.ShopNotificationsReceiver
import java.util.Calendar
import java.util.TimeZone

/** Sets the daily alarm that looks for a new shop, a few minutes after the shop changes (00:00 UTC). */
object ScheduleHelper {
    private const val REQUEST_CODE = 1

    @JvmStatic
    fun initialize(context: Context) {
        val next = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 5)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // A time already reached today moves to tomorrow. Called at 00:04 UTC, the first alarm
            // comes at 00:05 that day; called at 00:06 UTC, it comes at 00:05 the next day.
            if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
        }
        // The fixed request code and an equal intent give the same PendingIntent on each call, so
        // calling initialize again replaces the alarm instead of adding a second one.
        val alarm = PendingIntent.getBroadcast(
            context, REQUEST_CODE, Intent(context, ShopNotificationsReceiver::class.java), PendingIntent.FLAG_IMMUTABLE,
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, next.timeInMillis, AlarmManager.INTERVAL_DAY, alarm)
    }
}
