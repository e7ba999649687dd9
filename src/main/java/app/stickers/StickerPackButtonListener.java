/*
 * Handles the two buttons on a sticker pack row, chosen by the action code: 0 opens a delete
 * confirmation dialog, and any other value asks to add the pack. The dialog's cancel button
 * dismisses it, and its delete button runs a StickerPackDeleteAction built for this adapter and
 * holder. The add path looks up the pack at the holder's current adapter position and launches the
 * add request through the adapter's result launcher.
 */
package app.stickers;

import actions.StickerPackDeleteAction;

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

import intents.StickerPackRequest;
import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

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
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.adapter, "this$0");
                Intrinsics.checkNotNullParameter(this.holder, "this$1");
                // The delete action is created before the dialog so that the dialog's delete
                // button can run it.
                StickerPackDeleteAction deleteAction = new StickerPackDeleteAction(this.adapter, 2, this.holder);
                Context context = this.adapter.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Dialog dialog = null;
                try {
                    Dialog newDialog = new Dialog(context);
                    newDialog.setContentView(R.layout.dialog_delete_stickerpack);
                    Window window = newDialog.getWindow();
                    if (window != null) {
                        // A transparent window background leaves only the drawn content of
                        // dialog_delete_stickerpack visible.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // The dialog is shown only for a live Activity; for any other context, or a
                    // finishing activity, it is still built and wired below but never appears.
                    if (context instanceof Activity && !((Activity) context).isFinishing()) {
                        newDialog.show();
                    }
                    dialog = newDialog;
                } catch (Throwable e) {
                    // dialog stays null
                }
                // A null dialog means building it threw, and the click then does nothing.
                if (dialog != null) {
                    TextView cancelButton = (TextView) dialog.findViewById(R.id.bt_cancel);
                    TextView deleteButton = (TextView) dialog.findViewById(R.id.bt_delete);
                    cancelButton.setOnClickListener(new DismissDialogListener(dialog, 10));
                    deleteButton.setOnClickListener(new ActionClickListener(deleteAction, 13, dialog));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                Context applicationContext = adapter.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                // getBindingAdapterPosition reads the position at click time, so the pack used is
                // the one the row currently shows, even if the list shifted since binding.
                String identifier = ((StickerPack) adapter.packs.get(holder.getBindingAdapterPosition())).identifier;
                Intrinsics.checkNotNullExpressionValue(identifier, "packs[bindingAdapterPosition].identifier");
                String name = ((StickerPack) adapter.packs.get(holder.getBindingAdapterPosition())).name;
                Intrinsics.checkNotNullExpressionValue(name, "packs[bindingAdapterPosition].name");
                StickerPackRequest.launch(applicationContext, adapter.addPackLauncher, identifier, name);
                return;
        }
    }
}
