/*
 * Handles clicks on the profile card screen, choosing the behaviour by the action code given at
 * construction. Code 0 shows the skin-change tip, codes 1 and 2 animate the card with a
 * BitmapSaveAction that saves or shares the image, and any other code opens a dialog listing the
 * owned skins. Picking a skin in that dialog runs SkinSelectAction kind 0, which stores the item
 * on the fragment, reloads the skin and dismisses the dialog.
 */
package app.profilecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.ui.DismissDialogListener;
import app.ui.preview.DynamicAdapter;
import callbacks.SkinImageBinder;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CardActionListener implements View.OnClickListener {
    /**
     * Values 0 to 2 select the fixed actions below; any other value opens the skin picker.
     */
    public final int action;
    public final ProfileCardFragment fragment;

    public CardActionListener(ProfileCardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showSkinChangeTip(true);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // animateCard receives the bitmap consumer: kind 0 goes through ImageSaver, while
                // kind 1 in the next case writes the file and shares it.
                fragment.animateCard(new BitmapSaveAction(fragment, 0));
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.animateCard(new BitmapSaveAction(fragment, 1));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                Dialog dialog;
                if (context != null) {
                    // Any exception while building or showing the dialog is swallowed and leaves
                    // dialog null, so the list setup below is skipped.
                    try {
                        dialog = new Dialog(context);
                        dialog.setContentView(R.layout.dialog_profile_card_select);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // The transparent background removes the default window background, so
                            // only the layout itself draws.
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The skin picker is as wide as the stat picker.
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                        // The dialog is shown only when the context is an Activity that is not
                        // finishing. For any other context the dialog stays hidden but is still
                        // wired up below.
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            dialog.show();
                        }
                    } catch (Throwable th) {
                        dialog = null;
                    }
                } else {
                    dialog = null;
                }
                if (dialog != null) {
                    ((TextView) dialog.findViewById(R.id.tv_cancel)).setOnClickListener(new DismissDialogListener(dialog, 2));
                    RecyclerView recyclerView = dialog.findViewById(R.id.rv_selection);
                    List ownedSkins = fragment.ownedSkins;
                    // ownedSkins must be set on the fragment before the picker opens; otherwise
                    // this throws an uninitialized-property error.
                    if (ownedSkins == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ownedSkins");
                        throw null;
                    }
                    SkinSelectAction skinSelectAction = new SkinSelectAction(fragment, 0, dialog);
                    SkinImageBinder binder = new SkinImageBinder(2, fragment);
                    // Each owned skin becomes one view_item_icon row, and tapping a row runs
                    // skinSelectAction.
                    recyclerView.setAdapter(new DynamicAdapter(R.layout.view_item_icon, ownedSkins, skinSelectAction, binder));
                }
                break;
            }
        }
    }
}
