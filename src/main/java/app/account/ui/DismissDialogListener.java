package app.account.ui;

import android.app.Dialog;
import android.view.View;

import io.ktor.utils.io.r0_2;

public final class DismissDialogListener implements View.OnClickListener {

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
                r0_2.h("$logoutDialog", dialog);
                dialog.dismiss();
                break;
            case 1:
                r0_2.h("$dialog", dialog);
                dialog.dismiss();
                break;
            case 2:
                r0_2.h("$dialog", dialog);
                dialog.dismiss();
                break;
            case 3:
                r0_2.h("$dialog", dialog);
                dialog.dismiss();
                break;
            case 4:
                r0_2.h("$dialog", dialog);
                dialog.dismiss();
                break;
            case 5:
                r0_2.h("$apiLimitDialog", dialog);
                dialog.dismiss();
                break;
            case 6:
                r0_2.h("$dialog", dialog);
                dialog.dismiss();
                break;
            case 7:
                r0_2.h("$serverOfflineDialog", dialog);
                dialog.dismiss();
                break;
            case 8:
                r0_2.h("$messageDialog", dialog);
                dialog.dismiss();
                break;
            case 9:
                r0_2.h("$restartDialog", dialog);
                dialog.dismiss();
                break;
            case 10:
                r0_2.h("$deleteStickerPackDialog", dialog);
                dialog.dismiss();
                break;
            default:
                r0_2.h("$rateDialog", dialog);
                dialog.dismiss();
                break;
        }
    }
}
