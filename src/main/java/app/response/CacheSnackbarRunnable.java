package app.response;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.welbelix.standartstats.MainActivity;
import com.welbelix.standartstats.util.cache.CacheSnackbar;

import io.ktor.utils.io.r0_2;

/**
 * Runs on the UI thread to drive the cache snackbar; mode 0 reports success, mode 1 shows it, and
 * any other value reports an error.
 */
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
                r0_2.h("this$0", mainActivity);
                CacheSnackbar cacheSnackbar = mainActivity.cacheRefreshSnackbar;
                if (cacheSnackbar != null) {
                    cacheSnackbar.success();
                    return;
                } else {
                    r0_2.d0("cacheRefreshSnackbar");
                    throw null;
                }
            case 1:
                r0_2.h("this$0", mainActivity);
                // This branch uses the same field through its snackbar base type to call show.
                BaseTransientBottomBar bar = mainActivity.cacheRefreshSnackbar;
                if (bar != null) {
                    bar.show();
                    return;
                } else {
                    r0_2.d0("cacheRefreshSnackbar");
                    throw null;
                }
            default:
                r0_2.h("this$0", mainActivity);
                CacheSnackbar errorSnackbar = mainActivity.cacheRefreshSnackbar;
                if (errorSnackbar != null) {
                    errorSnackbar.error();
                    return;
                } else {
                    r0_2.d0("cacheRefreshSnackbar");
                    throw null;
                }
        }
    }
}
