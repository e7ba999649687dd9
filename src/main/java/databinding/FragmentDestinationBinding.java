package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of the layout fragment_destination; kind tells the layout. */
public final class FragmentDestinationBinding {
    public final LinearLayout root;
    public final int kind;
    public final RecyclerView rvDestinations;

    /**
     * No lookup happens here: the caller passes in the views and the kind, which are stored
     * unchecked.
     */
    public FragmentDestinationBinding(LinearLayout root, int kind, RecyclerView rvDestinations) {
        this.root = root;
        this.kind = kind;
        this.rvDestinations = rvDestinations;
    }
}
