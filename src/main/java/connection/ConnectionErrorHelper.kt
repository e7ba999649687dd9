package connection

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import app.misc.DialogClickListener
import com.welbelix.standartstats.R

/** Says that the internet cannot be reached; closing it leaves the screen. */
object ConnectionErrorHelper {
    @JvmStatic
    fun showConnectionError(context: Context) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_no_internet)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.bt_close).setOnClickListener(DialogClickListener(dialog, context, 0))
        if (context is Activity && !context.isFinishing) dialog.show()
    }

    /** Starts the main screen anew (its start checks run again), closing the current task. */
    @JvmStatic
    fun reload(context: Context) {
        val intent = android.content.Intent(context, com.welbelix.standartstats.MainActivity::class.java)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** Posts a message from the app's makers as a notification; a tap opens the app. */
    @JvmStatic
    fun showNotification(context: Context, title: String, content: String) =
        helpers.NotificationHelper.showNotification(
            context, app.notify.shop.ShopNotificationChannel.SHOP_MARKED_ITEM.channel.id, 300, R.drawable.ic_leaks, title, content
        )
}
