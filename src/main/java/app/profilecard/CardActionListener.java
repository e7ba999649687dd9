package app.profilecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.ui.DismissDialogListener;
import app.ui.preview.RarityAdapter;
import callbacks.SwitchCallback;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;

import io.ktor.utils.io.r0_2;

import java.util.List;

/**
 * Click listener whose behavior is chosen by the action code given at construction: 0 shows the
 * skin-change tip, 1 and 2 animate the card and then save or share it, anything else opens the
 * skin picker.
 */
public final class CardActionListener implements View.OnClickListener {
    public final int action;
    public final ProfileCardFragment fragment;

    public CardActionListener(ProfileCardFragment profileCardFragment, int action) {
        this.action = action;
        this.fragment = profileCardFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ProfileCardFragment profileCardFragment = this.fragment;
        switch (action) {
            case 0: {
                int flag = ProfileCardFragment.stable;
                r0_2.h("this$0", profileCardFragment);
                // Passing true here, where the stats callback passes false, is what makes this a
                // user-requested display of the tip.
                profileCardFragment.showSkinChangeTip(true);
                break;
            }
            case 1: {
                int flag = ProfileCardFragment.stable;
                r0_2.h("this$0", profileCardFragment);
                // Action 0 of BitmapSaveAction writes the rendered card to the gallery through
                // ImageSaver.
                profileCardFragment.animateCard(new BitmapSaveAction(profileCardFragment, 0));
                break;
            }
            case 2: {
                int flag = ProfileCardFragment.stable;
                r0_2.h("this$0", profileCardFragment);
                // Action 1 of BitmapSaveAction writes a PNG to internal storage and hands the file
                // to the activity.
                profileCardFragment.animateCard(new BitmapSaveAction(profileCardFragment, 1));
                break;
            }
            default: {
                int flag = ProfileCardFragment.stable;
                r0_2.h("this$0", profileCardFragment);
                Context context = profileCardFragment.getContext();
                Dialog dialog;
                if (context != null) {
                    try {
                        dialog = new Dialog(context);
                        dialog.setContentView(R.layout.dialog_profile_card_select);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // A transparent window background lets the layout's own shape show
                            // instead of the default dialog frame.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            // The skin picker is as wide as the stat picker.
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                        // Showing a dialog on a finishing activity throws, so in that case it is
                        // built but never shown.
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
                    RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_selection);
                    // A null list means the fragment's skins were never initialised; this throws
                    // rather than showing an empty picker.
                    List arrayList = profileCardFragment.ownedSkins;
                    if (arrayList == null) {
                        r0_2.d0("ownedSkins");
                        throw null;
                    }
                    // Choosing a skin stores it on the fragment and dismisses this same dialog.
                    SkinSelectAction skinSelectAction = new SkinSelectAction(profileCardFragment, 0, dialog);
                    SwitchCallback binder = new SwitchCallback(2, profileCardFragment);
                    recyclerView.setAdapter(new RarityAdapter(R.layout.view_item_icon, arrayList, skinSelectAction, binder));
                }
                break;
            }
        }
    }
}
