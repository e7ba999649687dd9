package s3;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps a list's item to its centre (LinearSnapHelper) under the names the shrinker gave it; a(list) attaches it. */
public final class z_2 {
    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }

    public void a(RecyclerView recyclerView) {
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }
}
