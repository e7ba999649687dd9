/*
 * Builds one notification on the given channel and posts it under id; tapping it starts the app's
 * launcher activity and removes the notification.
 */
package helpers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

/** Posts the app's notifications; a tap opens the app. */
object NotificationHelper {
    @JvmStatic
    fun showNotification(context: Context, channelId: String, id: Int, icon: Int, title: String, text: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        // The notification id doubles as the request code, so each id keeps its own PendingIntent;
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12.
        val open = PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting again with the same id replaces the notification already shown.
        manager.notify(id, notification)
    }
}
