/*
 * Holds a two-view row for LorvidorAdapter: the TwoViewRowBinding root, cast to LinearLayout,
 * becomes the item view. The item and binding fields both refer to that same binding object.
 */
package app.lorvidor.ui;

import android.widget.LinearLayout;

import databinding.TwoViewRowBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class LinearViewHolder extends ViewHolder {

    public final LorvidorAdapter adapter;
    public final TwoViewRowBinding item;
    /** The row's binding (item), as the adapter reads it. */
    public final TwoViewRowBinding binding;

    public LinearViewHolder(LorvidorAdapter adapter, TwoViewRowBinding item) {
        super((LinearLayout) item.root);
        this.adapter = adapter;
        this.item = item;
        this.binding = item;
    }
}
