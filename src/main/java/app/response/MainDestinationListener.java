/*
 * Runs on every navigation destination change in the main activity and does two jobs in order.
 * First it counts the visit and, when the stored rating state allows, shows a rate dialog and
 * records when it asked. All rating state lives in RatingManager's static visitCount and
 * ratingSharedPref, which must be initialized before the first navigation. Then it syncs the
 * activity's offline snackbar with current connectivity, showing it when offline and dismissing it
 * when back online.
 */
package app.response;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import app.account.ui.DismissDialogListener;

import app.misc.DialogClickListener;
import app.misc.NetworkHelper;
import app.misc.RatingChangeListener;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.snackbar.Snackbar;
import com.welbelix.standartstats.MainActivity;
import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import rating.RatingManager;

public final class MainDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public MainDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Dialog dialog;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "<anonymous parameter 1>");
        // The count goes up before the checks below, so the current visit is included; it must
        // exceed three before a prompt can appear.
        RatingManager.visitCount++;
        // Whole seconds since the epoch, the unit written back to last_asked_to_rate and used by
        // the thresholds below (86400 per day).
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        SharedPreferences sharedPreferences = RatingManager.ratingSharedPref;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingSharedPref");
            throw null;
        }
        if (!sharedPreferences.getBoolean("never_ask_again_to_rate", false)) {
            SharedPreferences sharedPreferences2 = RatingManager.ratingSharedPref;
            if (sharedPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ratingSharedPref");
                throw null;
            }
            // Ask only after three days since install and two days since the last prompt
            if (currentTimeMillis - sharedPreferences2.getLong("download_date", currentTimeMillis) > 259200L) {
                SharedPreferences sharedPreferences3 = RatingManager.ratingSharedPref;
                if (sharedPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ratingSharedPref");
                    throw null;
                }
                // The same default rule applies as for download_date; with the last prompt 172801
                // s ago, this check passes.
                if (currentTimeMillis - sharedPreferences3.getLong("last_asked_to_rate", currentTimeMillis) > 172800L) {
                    SharedPreferences sharedPreferences4 = RatingManager.ratingSharedPref;
                    if (sharedPreferences4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ratingSharedPref");
                        throw null;
                    }
                    // Users with five or more recorded crashes are never prompted.
                    if (sharedPreferences4.getInt("crashes", 0) < 5 && RatingManager.visitCount > 3) {
                        // Any failure while building or showing the dialog is swallowed and leaves
                        // dialog null, so no listeners are wired to it.
                        try {
                            dialog = new Dialog(mainActivity);
                            dialog.setContentView(R.layout.dialog_rate);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            // The dialog is not shown while the activity is finishing, though its
                            // listeners are still wired below.
                            if (!mainActivity.isFinishing()) {
                                dialog.show();
                            }
                        } catch (Throwable unused) {
                            dialog = null;
                        }
                        if (dialog != null) {
                            ((RatingBar) dialog.findViewById(R.id.rb_rating)).setOnRatingBarChangeListener(new RatingChangeListener(mainActivity));
                            ((TextView) dialog.findViewById(R.id.bt_never_ask_again)).setOnClickListener(new DialogClickListener(dialog, mainActivity, 1));
                            ((TextView) dialog.findViewById(R.id.bt_not_yet)).setOnClickListener(new DismissDialogListener(dialog, 11));
                        }
                        // The timestamp is stored even when the dialog failed or was not shown, so
                        // the next attempt waits another two days either way.
                        SharedPreferences sharedPreferences5 = RatingManager.ratingSharedPref;
                        if (sharedPreferences5 != null) {
                            sharedPreferences5.edit().putLong("last_asked_to_rate", currentTimeMillis).apply();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("ratingSharedPref");
                            throw null;
                        }
                    }
                }
            }
        }
        // The labeled block lets the offline branch skip the online check once it has shown the
        // snackbar.
        networkCheck:
        {
            // Connectivity is queried separately for each check, so a change between the two calls
            // is seen by the second.
            if (!NetworkHelper.isOnline(mainActivity)) {
                Snackbar snackbar = mainActivity.offlineSnackbar;
                if (snackbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noInternetSnackbar");
                    throw null;
                }
                // When offline with the snackbar already visible, control falls through to the
                // second check, which finds the device still offline and does nothing.
                if (!snackbar.isShown()) {
                    Snackbar snackbar2 = mainActivity.offlineSnackbar;
                    if (snackbar2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noInternetSnackbar");
                        throw null;
                    }
                    snackbar2.show();
                    break networkCheck;
                }
            }
            if (NetworkHelper.isOnline(mainActivity)) {
                Snackbar snackbar = mainActivity.offlineSnackbar;
                if (snackbar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noInternetSnackbar");
                    throw null;
                }
                // The snackbar is dismissed only if it is shown, so going online with no snackbar
                // visible changes nothing.
                if (snackbar.isShown()) {
                    Snackbar snackbar2 = mainActivity.offlineSnackbar;
                    if (snackbar2 != null) {
                        snackbar2.dismiss();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("noInternetSnackbar");
                        throw null;
                    }
                }
            }
        }
        // An unset navController raises an uninitialized-property error here; the listener does
        // nothing else with it.
        if (mainActivity.navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }
}
