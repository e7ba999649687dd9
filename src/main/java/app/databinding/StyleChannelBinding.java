/*
 * Keeps the views of one style channel row as final fields, set once by the constructor with no
 * checks. getRoot returns the row's LinearLayout without a cast. This class sets no adapter on the
 * variant list.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of view_style_channel: one style channel's name and its variant thumbnails. */
public final class StyleChannelBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvStyleChannelVariants;
    public final TextView tvStyleChannelName;

    public StyleChannelBinding(LinearLayout root, RecyclerView rvStyleChannelVariants, TextView tvStyleChannelName) {
        this.root = root;
        this.rvStyleChannelVariants = rvStyleChannelVariants;
        this.tvStyleChannelName = tvStyleChannelName;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
