package app.stickers;

import actions.AdapterAction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.account.ui.ActionClickListener;
import app.account.ui.DismissDialogListener;

import com.google.android.gms.internal.measurement.g3_2;
import com.welbelix.standartstats.R;

import io.ktor.utils.io.r0_2;

public final class StickerPackButtonListener implements View.OnClickListener {
    public final StickerPackViewHolder holder;
    public final StickerPackAdapter adapter;
    public final int action;

    public StickerPackButtonListener(StickerPackAdapter stickerPackAdapter, StickerPackViewHolder stickerPackViewHolder, int action) {
        this.action = action;
        this.adapter = stickerPackAdapter;
        this.holder = stickerPackViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // action 0 asks to confirm a delete. Any other value hands the pack to the add flow.
        switch (this.action) {
            case 0:
                r0_2.h("this$0", this.adapter);
                r0_2.h("this$1", this.holder);
                AdapterAction deleteAction = new AdapterAction(this.adapter, 2, this.holder);
                Context context = this.adapter.context;
                r0_2.h("context", context);
                Dialog dialog = null;
                try {
                    Dialog newDialog = new Dialog(context);
                    newDialog.setContentView(R.layout.dialog_delete_stickerpack);
                    Window window = newDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // The dialog is shown only on a live activity. For other contexts it is still
                    // built, and buttons are wired, but it never appears.
                    if (context instanceof Activity && !((Activity) context).isFinishing()) {
                        newDialog.show();
                    }
                    dialog = newDialog;
                } catch (Throwable e) {
                    // dialog stays null
                }
                // If building the dialog threw, the click silently does nothing.
                if (dialog != null) {
                    TextView cancelButton = (TextView) dialog.findViewById(R.id.bt_cancel);
                    TextView deleteButton = (TextView) dialog.findViewById(R.id.bt_delete);
                    cancelButton.setOnClickListener(new DismissDialogListener(dialog, 10));
                    deleteButton.setOnClickListener(new ActionClickListener(deleteAction, 13, dialog));
                    return;
                }
                return;
            default:
                r0_2.h("this$0", adapter);
                r0_2.h("this$1", holder);
                Context applicationContext = adapter.application.getApplicationContext();
                r0_2.g("application.applicationContext", applicationContext);
                // Reads the pack at the holder's current binding position. A holder that is not
                // bound gives -1 and the get throws.
                String identifier = ((StickerPack) adapter.packs.get(holder.getBindingAdapterPosition())).identifier;
                r0_2.g("packs[bindingAdapterPosition].identifier", identifier);
                String name = ((StickerPack) adapter.packs.get(holder.getBindingAdapterPosition())).name;
                r0_2.g("packs[bindingAdapterPosition].name", name);
                g3_2.b(applicationContext, adapter.addPackLauncher, identifier, name);
                return;
        }
    }
}
