/*
 * Holds the items screen's views, all supplied by the caller rather than looked up. getRoot
 * exposes the FrameLayout root so the binding can serve as a ViewBinding.
 */
package databinding;

import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_items ([kind] 9): the type dropdown, the filter icon, the loading view and the list. */
public final class FragmentItemsBinding implements ViewBinding {
    public final FrameLayout root;
    public final AutoCompleteTextView elType;
    public final ImageView ivFilter;
    public final LinearLayout llLoading;
    public final RecyclerView rvItemList;
    public final int kind;

    /**
     * Each argument is stored as given, with no null check. Nothing here branches on kind; it is
     * only kept for callers to read.
     */
    public FragmentItemsBinding(FrameLayout root, AutoCompleteTextView elType, ImageView ivFilter, LinearLayout llLoading,
            RecyclerView rvItemList, int kind) {
        this.root = root;
        this.elType = elType;
        this.ivFilter = ivFilter;
        this.llLoading = llLoading;
        this.rvItemList = rvItemList;
        this.kind = kind;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers holding this class need no
     * cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
