/*
 * Click handler that dismisses the AlertDialog it was built with. Mode 0 and every other mode run
 * the same dismiss call, so the mode value does not change the outcome.
 */
package app.filter;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int mode;

    public DismissClickListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        AlertDialog alertDialog = this.dialog;
        switch (mode) {
            case 0:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }
}
