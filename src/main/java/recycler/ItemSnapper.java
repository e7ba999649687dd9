package recycler;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps a horizontal list one card at a time (PagerSnapHelper); kind 0 is the one in use. */
public final class ItemSnapper {
    public final int kind;

    public ItemSnapper(int kind) {
        this.kind = kind;
    }

    public void attach(RecyclerView recyclerView) {
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }
}
