/*
 * Click listener that closes the dialog it was built with. type only picks the parameter name the
 * Kotlin null check reports; each branch then calls dismiss() the same way.
 */
package app.account.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {

    /**
     * 0 to 10 have their own cases and any other value falls to the default; the cases differ only
     * in the name passed to the null check.
     */
    public final int type;
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog,int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (type){

            case 0:
                // checkNotNullParameter throws a NullPointerException naming "$logoutDialog" when
                // dialog is null, so a null dialog fails before dismiss().
                Intrinsics.checkNotNullParameter(dialog, "$logoutDialog");
                dialog.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 4:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 5:
                Intrinsics.checkNotNullParameter(dialog, "$apiLimitDialog");
                dialog.dismiss();
                break;
            case 6:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            case 7:
                Intrinsics.checkNotNullParameter(dialog, "$serverOfflineDialog");
                dialog.dismiss();
                break;
            case 8:
                Intrinsics.checkNotNullParameter(dialog, "$messageDialog");
                dialog.dismiss();
                break;
            case 9:
                Intrinsics.checkNotNullParameter(dialog, "$restartDialog");
                dialog.dismiss();
                break;
            case 10:
                Intrinsics.checkNotNullParameter(dialog, "$deleteStickerPackDialog");
                dialog.dismiss();
                break;
            default:
                // Reached for any type outside 0 to 10.
                Intrinsics.checkNotNullParameter(dialog, "$rateDialog");
                dialog.dismiss();
                break;
        }
    }
}
