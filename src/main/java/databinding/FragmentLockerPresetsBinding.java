package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_locker_presets: the loading view, the owned-items row and the preset
 * list. The root is also read as container.
 */
public final class FragmentLockerPresetsBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final LinearLayout llLoading;
    public final LinearLayout llOwnedItems;
    public final RecyclerView rvPresets;

    public FragmentLockerPresetsBinding(FrameLayout root, LinearLayout llLoading, LinearLayout llOwnedItems, RecyclerView rvPresets) {
        this.root = root;
        // container is the root itself, not a child view. Hiding it hides the whole screen.
        this.container = root;
        this.llLoading = llLoading;
        this.llOwnedItems = llOwnedItems;
        this.rvPresets = rvPresets;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
