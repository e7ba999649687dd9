/*
 * Handles a click with one of four actions chosen by kind, casting the three constructor arguments
 * to the types that action needs. Kind 0 starts ChallengeActivity with the bundle as an extra;
 * kinds 1 and 2 filter an item or weapon source list into its adapter and close the dialog; kind 3
 * copies a throwable's stack trace to the clipboard, shows a toast and closes the crash dialog.
 * Arguments that do not match their kind make onClick throw ClassCastException, and a kind outside
 * 0 to 3 does nothing.
 */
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

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    /**
     * By kind, first, second and third are: page, holder, bundle (0); source list, adapter, dialog
     * (1 and 2); context, throwable, dialog (3).
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickActionListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboardManager;
        switch (kind) {
            case 0:
                ChallengeBundlesPage challengeBundlesPage = (ChallengeBundlesPage) first;
                ChallengeBundleViewHolder challengeBundleViewHolder = (ChallengeBundleViewHolder) second;
                ChallengeBundle bundle = (ChallengeBundle) third;
                // The page is only null-checked; the holder supplies the context and the bundle
                // supplies the extra.
                Intrinsics.checkNotNullParameter(challengeBundlesPage, "this$0");
                Intrinsics.checkNotNullParameter(challengeBundleViewHolder, "this$1");
                Intrinsics.checkNotNullParameter(bundle, "$bundle");
                ViewChallengeBundleBinding bundleBinding = challengeBundleViewHolder.binding;
                LinearLayout linearLayout = bundleBinding.root;
                Context context = linearLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                Intent intent = new Intent(context, ChallengeActivity.class);
                // Stored under the key "bundle", which the started activity must use to read it
                // back.
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
                return;
            case 1:
                ArrayList sourceItems = (ArrayList) first;
                FortniteItemAdapter filterAdapter = (FortniteItemAdapter) second;
                // The third argument must be an AlertDialog even though only Dialog methods are
                // used.
                Dialog dialog = (AlertDialog) third;
                Intrinsics.checkNotNullParameter(sourceItems, "$sourceItems");
                Intrinsics.checkNotNullParameter(filterAdapter, "$adapter");
                // Runs over the whole source list on each click; the dialog is dismissed only
                // after the filter returns, so an exception here leaves it open.
                ItemFilterState.applyFilters(sourceItems, filterAdapter);
                dialog.dismiss();
                return;
            case 2:
                ArrayList sourceWeapons = (ArrayList) first;
                WeaponAdapter weaponAdapter = (WeaponAdapter) second;
                Dialog weaponDialog = (AlertDialog) third;
                Intrinsics.checkNotNullParameter(sourceWeapons, "$sourceWeapons");
                Intrinsics.checkNotNullParameter(weaponAdapter, "$adapter");
                WeaponListFilter.filterAndSort(sourceWeapons, weaponAdapter);
                weaponDialog.dismiss();
                return;
            case 3:
                Context crashContext = (Context) first;
                Throwable error = (Throwable) second;
                Dialog crashDialog = (Dialog) third;
                Intrinsics.checkNotNullParameter(crashContext, "$context");
                Intrinsics.checkNotNullParameter(error, "$e");
                Intrinsics.checkNotNullParameter(crashDialog, "$crashDialog");
                // stackTraceToString includes the message and any causes, so the clipboard gets
                // the full trace.
                ClipData stackTrace = ClipData.newPlainText("stacktrace", ExceptionsKt.stackTraceToString(error));
                clipboardManager = (ClipboardManager) crashContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // With no clipboard service the copy is skipped, yet the toast and dismissal still
                // happen.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(stackTrace);
                }
                Toast.makeText(crashContext, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                crashDialog.dismiss();
                return;
        }
    }
}
