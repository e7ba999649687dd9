/*
 * One click listener class serves two dialogs, chosen by the action code. Code 0 dismisses the
 * dialog and finishes the activity that shows it; every other code dismisses it and records in the
 * "rating" preferences that the user should not be asked to rate again.
 */
package app.misc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

public final class DialogClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final Context context;

    public DialogClickListener(Dialog dialog, Context context, int action) {
        this.action = action;
        this.dialog = dialog;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.action) {
            case 0: // Finish current activity
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$noInternetDialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                dialog.dismiss();
                ((Activity) context).finish();
                return; // Prevents fall-through to other cases
            default: // Never Ask Again
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$rateDialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                dialog.dismiss();
                // The same preference key that RatingChangeListener writes after a low rating.
                SharedPreferences.Editor editor = context.getSharedPreferences("rating", Context.MODE_PRIVATE).edit();
                editor.putBoolean("never_ask_again_to_rate", true);
                editor.apply();
                return;
        }
    }
}
