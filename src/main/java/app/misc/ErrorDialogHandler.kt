/*
 * Acts as a Throwable consumer: each error goes first to the optional onError callback and then,
 * only when showDialog is set, to a dialog chosen by the error's type. The context comes from
 * host, which must then be a Context or a Fragment; a response-code error shows the server-offline
 * layout, an unknown host goes to ConnectionErrorHelper, an API-limit error shows its own layout,
 * and any other error shows nothing.
 */
package app.misc

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welbelix.standartstats.R
import com.welbelix.standartstats.util.helpers.RequestHelper
import connection.ConnectionErrorHelper
import java.net.UnknownHostException
import app.account.ui.DismissDialogListener

class ErrorDialogHandler(
    private val onError: ((Throwable) -> Unit)?,
    private val showDialog: Boolean,
    private val host: Any?
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError?.invoke(error)
        if (showDialog) {
            // A Fragment that is not attached gives a null context, and then no dialog is shown.
            val context = if (host is Context) host else (host as Fragment).context
            if (context != null) {
                when (error) {
                    is RequestHelper.ResponseCodeException -> runCatching {
                        Dialog(context).apply {
                            setContentView(R.layout.dialog_server_offline)
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // The dialog is returned even when it is not shown, so the close
                            // listener below is still attached; a failure while building or
                            // showing is swallowed by runCatching and skips the listener.
                            if (context is Activity && !context.isFinishing) show()
                        }
                    }.getOrNull()?.apply {
                        findViewById<TextView>(R.id.bt_close).setOnClickListener(DismissDialogListener(this, 7))
                    }
                    is UnknownHostException -> {
                        ConnectionErrorHelper.showConnectionError(context)
                    }
                    is RequestHelper.APILimitReached -> runCatching {
                        Dialog(context).apply {
                            setContentView(R.layout.dialog_api_limit)
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            if (context is Activity && !context.isFinishing) show()
                        }
                    }.getOrNull()?.apply {
                        findViewById<TextView>(R.id.bt_close).setOnClickListener(DismissDialogListener(this, 5))
                    }
                }
            }
        }
    }
}
