/*
 * Turns cache-refresh callbacks into snackbar updates on the main activity by posting a
 * CacheSnackbarRunnable to the UI thread, whose mode picks the action: 1 when a refresh starts, 2
 * when one fails, and 0 when the items cache refreshes successfully.
 */
package app.response;

import com.welbelix.standartstats.MainActivity;
import com.welbelix.standartstats.util.cache.CacheManager;

import kotlin.jvm.internal.Intrinsics;

public final class CacheRefreshSnackbarListener implements CacheManager.CacheRefreshListener {
    public final MainActivity activity;

    public CacheRefreshSnackbarListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.welbelix.standartstats.util.cache.CacheManager.CacheRefreshListener
    public final void onCacheRefreshFailed(CacheManager.CacheType cacheType, Throwable exception) {
        Intrinsics.checkNotNullParameter(cacheType, "cacheType");
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.activity.runOnUiThread(new CacheSnackbarRunnable(this.activity, 2));
    }

    @Override // com.welbelix.standartstats.util.cache.CacheManager.CacheRefreshListener
    public final void onCacheRefreshStarted(CacheManager.CacheType cacheType) {
        Intrinsics.checkNotNullParameter(cacheType, "cacheType");
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise, so the snackbar is touched only from that thread.
        this.activity.runOnUiThread(new CacheSnackbarRunnable(this.activity, 1));
    }

    @Override // com.welbelix.standartstats.util.cache.CacheManager.CacheRefreshListener
    public final void onCacheRefreshSucceeded(CacheManager.CacheType cacheType) {
        Intrinsics.checkNotNullParameter(cacheType, "cacheType");
        // Success of any other cache type leaves the snackbar as it is.
        if (cacheType != CacheManager.CacheType.ITEMS_CACHE) {
            return;
        }
        this.activity.runOnUiThread(new CacheSnackbarRunnable(this.activity, 0));
    }
}
