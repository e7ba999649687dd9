/*
 * Builds and shows a dialog whose message is chosen from the AuthError value, with the throwable's
 * details underneath and a close button that dismisses it.
 */
package dialogs

import account.auth.AuthError
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.welbelix.standartstats.R

/** The dialog that tells why a sign-in or an account refresh failed. */
object AuthErrorDialog {
    /** Shows the dialog on [activity]; null when the activity is finishing. */
    @JvmStatic
    fun showErrorDialog(activity: Activity, error: AuthError, throwable: Throwable): Dialog? {
        // No dialog is built for a finishing activity, so callers must handle a null result.
        if (activity.isFinishing) return null
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_auth_error)
        // Clears the window's default background so only the layout's own drawing shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.tv_error_text).text = activity.getString(
            when (error) {
                AuthError.TOKEN_INVALID -> R.string.auth_error_token_invalid
                AuthError.NO_CONNECTION -> R.string.auth_error_no_connection
                AuthError.UNKNOWN -> R.string.auth_error_unknown
            }
        )
        // Uses the throwable's message, or its simple class name when the message is null; for
        // example, an IOException without a message shows "IOException".
        dialog.findViewById<TextView>(R.id.tv_error_details).text = throwable.message ?: throwable.javaClass.simpleName
        dialog.findViewById<TextView>(R.id.bt_close).setOnClickListener { dialog.dismiss() }
        dialog.show()
        return dialog
    }
}
