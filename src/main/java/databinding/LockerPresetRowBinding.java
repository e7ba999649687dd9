package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the locker's two preset rows, which share one shape: kind 0 is
 * view_locker_preset (rv_preset_items, tv_preset_name), kind 1 view_locker_preset_type
 * (rv_presets, tv_preset_type); the list is read as rvPresets and the text as title.
 */
public final class LockerPresetRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvPresets;
    public final TextView title;
    public final int kind;

    /**
     * kind (0 or 1) records which layout's ids rvPresets and title came from. Nothing here checks
     * that the views match it.
     */
    public LockerPresetRowBinding(LinearLayout root, RecyclerView rvPresets, TextView title, int kind) {
        this.root = root;
        this.rvPresets = rvPresets;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
