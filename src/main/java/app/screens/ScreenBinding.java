/*
 * Binds the tournaments screen layout to typed fields. inflate builds the view tree, bind finds
 * the region filter chips, loading row, tournament list and scroll view under the root, and the
 * constructor only stores them. The root is cast to FrameLayout, so the layout's top element must
 * be one.
 */
package app.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.welbelix.standartstats.R;

/** View binding of fragment_tournaments. */
public final class ScreenBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ChipGroup cgRegionFilter;
    public final LinearLayout llLoading;
    public final RecyclerView rvTournamentsList;
    public final NestedScrollView scrollView;

    private ScreenBinding(FrameLayout rootView, ChipGroup cgRegionFilter, LinearLayout llLoading, RecyclerView rvTournamentsList, NestedScrollView scrollView) {
        this.rootView = rootView;
        this.cgRegionFilter = cgRegionFilter;
        this.llLoading = llLoading;
        this.rvTournamentsList = rvTournamentsList;
        this.scrollView = scrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always inflates without attaching and adds the root itself only when attachToParent is true,
     * so parent must be non-null in that case.
     */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tournaments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child is looked up before the constructor runs, so a layout missing any of the four
     * ids fails here rather than when a field is first used.
     */
    public static ScreenBinding bind(View root) {
        return new ScreenBinding((FrameLayout) root,
                (ChipGroup) required(root, R.id.cg_region_filter),
                (LinearLayout) required(root, R.id.ll_loading),
                (RecyclerView) required(root, R.id.rv_tournaments_list),
                (NestedScrollView) required(root, R.id.scroll_view));
    }

    /**
     * Throws NullPointerException carrying the id's full resource name, so the missing view can be
     * identified from the error.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
