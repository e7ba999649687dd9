package app.stats.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welbelix.standartstats.ui.challenges.ChallengeActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ExceptionsKt;

import app.filter.ItemFilterState;

import app.ui.preview.FortniteItemAdapter;

import databinding.ViewChallengeBundleBinding;

import java.util.ArrayList;

import ui.weapons.filter.WeaponAdapter;
import ui.weapons.filter.WeaponListFilter;

/**
 * One click listener shared by several screens; kind picks the action and fixes the runtime types
 * first, second and third must have, so a mismatch fails with ClassCastException on click.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickActionListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboardManager;
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            // Opens the challenge screen for the tapped bundle, passing it as the "bundle" extra;
            // ChallengeBundle must therefore be storable in an Intent.
            case 0:
                ChallengeBundlesPage challengeBundlesPage = (ChallengeBundlesPage) obj3;
                ChallengeBundleViewHolder challengeBundleViewHolder = (ChallengeBundleViewHolder) obj2;
                Bundle2 bundle2 = (Bundle2) obj;
                Intrinsics.checkNotNullParameter(challengeBundlesPage, "this$0");
                Intrinsics.checkNotNullParameter(challengeBundleViewHolder, "this$1");
                Intrinsics.checkNotNullParameter(bundle2, "$bundle");
                ViewChallengeBundleBinding bundleBinding = challengeBundleViewHolder.binding;
                LinearLayout linearLayout;
                // Both branches read the same root, so any variant value yields the same layout.
                switch (bundleBinding.variant) {
                    case 6:
                        linearLayout = (LinearLayout) bundleBinding.root;
                        break;
                    default:
                        linearLayout = (LinearLayout) bundleBinding.root;
                        break;
                }
                Context context = linearLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                Intent intent = new Intent(context, ChallengeActivity.class);
                intent.putExtra("bundle", bundle2);
                context.startActivity(intent);
                return;
            // Kinds 1 and 2 apply the chosen filter to the source list through the adapter, then
            // close the dialog; the dialog stays open if filtering throws.
            case 1:
                ArrayList arrayList = (ArrayList) obj3;
                FortniteItemAdapter filterAdapter = (FortniteItemAdapter) obj2;
                Dialog dialog = (AlertDialog) obj;
                Intrinsics.checkNotNullParameter(arrayList, "$sourceItems");
                Intrinsics.checkNotNullParameter(filterAdapter, "$adapter");
                ItemFilterState.applyFilters(arrayList, filterAdapter);
                dialog.dismiss();
                return;
            case 2:
                ArrayList arrayList2 = (ArrayList) obj3;
                WeaponAdapter weaponAdapter = (WeaponAdapter) obj2;
                Dialog dialog2 = (AlertDialog) obj;
                Intrinsics.checkNotNullParameter(arrayList2, "$sourceWeapons");
                Intrinsics.checkNotNullParameter(weaponAdapter, "$adapter");
                WeaponListFilter.filterAndSort(arrayList2, weaponAdapter);
                dialog2.dismiss();
                return;
            // Copies the crash stack trace, then closes the crash dialog; a missing clipboard
            // service only skips the copy, and the toast still shows.
            case 3:
                Context context2 = (Context) obj3;
                Throwable th = (Throwable) obj2;
                Dialog dialog3 = (Dialog) obj;
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(th, "$e");
                Intrinsics.checkNotNullParameter(dialog3, "$crashDialog");
                ClipData newPlainText = ClipData.newPlainText("stacktrace", ExceptionsKt.stackTraceToString(th));
                clipboardManager = (ClipboardManager) context2.getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                }
                Toast.makeText(context2, "Copied to clipboard", 0).show();
                dialog3.dismiss();
                return;
        }
    }
}
