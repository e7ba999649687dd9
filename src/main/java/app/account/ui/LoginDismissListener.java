/*
 * Dialog dismiss listener whose kind picks the action: kind 0 sends the browser login activity on
 * to the main screen, and any other kind finishes the activity's whole task and exits the process.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.welbelix.standartstats.ui.account.BrowserLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Context context;

    public LoginDismissListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the context to be a BrowserLoginActivity; any other context
                // fails this cast with a ClassCastException.
                BrowserLoginActivity browserLoginActivity = (BrowserLoginActivity) this.context;
                Intrinsics.checkNotNullParameter(browserLoginActivity, "this$0");
                browserLoginActivity.navigateToMain();
                break;
            default:
                Intrinsics.checkNotNullParameter(context, "$context");
                ((Activity) context).finishAffinity();
                // Runs after finishAffinity has closed the activities, ending the whole process.
                System.exit(0);
                break;
        }
    }
}
