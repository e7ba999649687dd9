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
}
