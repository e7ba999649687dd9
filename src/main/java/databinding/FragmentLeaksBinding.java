package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_leaks ([kind] 2): the loading view and the list, which are also read
 * as loadingView and recyclerView (list).
 */
public final class FragmentLeaksBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout llLoading;
    public final LinearLayout loadingView;
    public final RecyclerView list;
    public final RecyclerView recyclerView;
    public final int kind;

    public FragmentLeaksBinding(FrameLayout root, LinearLayout llLoading, RecyclerView list, int kind) {
        this.root = root;
        this.llLoading = llLoading;
        // loadingView and llLoading are one object; showing or hiding either affects the same
        // view.
        this.loadingView = llLoading;
        this.list = list;
        // recyclerView and list are one RecyclerView, so an adapter set through either is seen
        // through both.
        this.recyclerView = list;
        this.kind = kind;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
