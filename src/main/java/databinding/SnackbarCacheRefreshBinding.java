/*
 * Inflates the cache-refresh snackbar layout and keeps its root, the expanded content and the
 * collapsed progress bar, found by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welbelix.standartstats.R;

/** View binding of the layout snackbar_cache_refresh. */
public final class SnackbarCacheRefreshBinding {
    public final ViewGroup root;
    public final View llExpandedContent;
    public final LinearProgressIndicator pbCollapsed;

    private SnackbarCacheRefreshBinding(ViewGroup root) {
        this.root = root;
        this.llExpandedContent = root.findViewById(R.id.ll_expanded_content);
        this.pbCollapsed = root.findViewById(R.id.pb_collapsed);
    }

    /**
     * When attachToParent is true, LayoutInflater returns parent itself, so root is then the
     * parent and both ids are searched under it; the cast needs a ViewGroup either way.
     */
    public static SnackbarCacheRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SnackbarCacheRefreshBinding((ViewGroup) inflater.inflate(R.layout.snackbar_cache_refresh, parent, attachToParent));
    }
}
