/*
 * Holds the stickers screen's views (the scrolling root, the create-pack row and the pack list)
 * and has no logic of its own.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of the layout fragment_stickers; kind tells the layout. */
public final class FragmentStickersBinding {
    public final NestedScrollView root;
    public final LinearLayout llCreateStickerpack;
    public final RecyclerView rvStickerpacks;
    public final int kind;

    /**
     * Only stores its arguments: the caller finds the views in the inflated layout and passes them
     * in.
     */
    public FragmentStickersBinding(NestedScrollView root, LinearLayout llCreateStickerpack, RecyclerView rvStickerpacks, int kind) {
        this.root = root;
        this.llCreateStickerpack = llCreateStickerpack;
        this.rvStickerpacks = rvStickerpacks;
        this.kind = kind;
    }
}
