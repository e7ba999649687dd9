/*
 * Performs one snackbar action on the main activity's cacheRefreshSnackbar, chosen by the mode
 * fixed at construction: 0 marks success, 1 shows the bar, and any other value marks an error. The
 * cache refresh listener builds these and runs them on the UI thread. Each run reads the
 * activity's field afresh, so it must have been set before the first callback arrives.
 */
package app.response;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.welbelix.standartstats.MainActivity;
import com.welbelix.standartstats.util.cache.CacheSnackbar;

import kotlin.jvm.internal.Intrinsics;

public final class CacheSnackbarRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public CacheSnackbarRunnable(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                CacheSnackbar cacheSnackbar = mainActivity.cacheRefreshSnackbar;
                if (cacheSnackbar != null) {
                    cacheSnackbar.success();
                    return;
                } else {
                    // An unset snackbar is reported as an uninitialized-property error, not
                    // skipped; the other two branches behave the same way.
                    Intrinsics.throwUninitializedPropertyAccessException("cacheRefreshSnackbar");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Showing goes through the BaseTransientBottomBar API that CacheSnackbar extends.
                BaseTransientBottomBar bar = mainActivity.cacheRefreshSnackbar;
                if (bar != null) {
                    bar.show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cacheRefreshSnackbar");
                    throw null;
                }
            // Any mode other than 0 or 1 lands here, including the 2 sent for a failed refresh.
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                CacheSnackbar errorSnackbar = mainActivity.cacheRefreshSnackbar;
                if (errorSnackbar != null) {
                    errorSnackbar.error();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cacheRefreshSnackbar");
                    throw null;
                }
        }
    }
}
