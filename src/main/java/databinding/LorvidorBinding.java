package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welbelix.standartstats.R;

/**
 * A view binding serving two layouts, told apart by variant: fragment_lorvidor (the season's
 * list: coordinatorLayout, rvLorvidorList, loadingLayout) and, variant 10,
 * view_lorvidor_overview (the season header: the season spinner tvSeasonNames and the progress
 * views). The fields of the other layout stay null.
 */
public class LorvidorBinding {
    public final ViewGroup root;
    public final int variant;
    public final View coordinatorLayout;
    public final View rvLorvidorList;
    public final View loadingLayout;
    public final View llSeasonProgressContainer;
    public final View pbSeasonProgress;
    public final View tvSeasonNames;
    public final View tvSeasonProgressDays;
    public final View tvSeasonProgressPercent;

    /** The header of view_lorvidor_overview. */
    public LorvidorBinding(LinearLayout root, View llSeasonProgressContainer, View pbSeasonProgress,
            View tvSeasonNames, View tvSeasonProgressDays, View tvSeasonProgressPercent, int variant) {
        // This constructor leaves the list fields null, so code reading coordinatorLayout,
        // rvLorvidorList or loadingLayout must first check variant.
        this.root = root;
        this.variant = variant;
        this.coordinatorLayout = null;
        this.rvLorvidorList = null;
        this.loadingLayout = null;
        this.llSeasonProgressContainer = llSeasonProgressContainer;
        this.pbSeasonProgress = pbSeasonProgress;
        this.tvSeasonNames = tvSeasonNames;
        this.tvSeasonProgressDays = tvSeasonProgressDays;
        this.tvSeasonProgressPercent = tvSeasonProgressPercent;
    }

    /** The list of fragment_lorvidor. */
    protected LorvidorBinding(ViewGroup root) {
        this.root = root;
        // variant is always 0 for fragment_lorvidor. The header's variant comes from the caller.
        this.variant = 0;
        // coordinatorLayout is the root itself, not a child view.
        this.coordinatorLayout = root;
        // Both lookups search under root and are null when an id is missing. The header fields
        // stay null for this layout.
        this.rvLorvidorList = root.findViewById(R.id.rv_lorvidor_list);
        this.loadingLayout = root.findViewById(R.id.ll_loading);
        this.llSeasonProgressContainer = null;
        this.pbSeasonProgress = null;
        this.tvSeasonNames = null;
        this.tvSeasonProgressDays = null;
        this.tvSeasonProgressPercent = null;
    }

    public final ViewGroup getRoot() {
        return root;
    }
}
