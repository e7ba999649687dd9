package app.lorvidor.ui;

import android.widget.LinearLayout;

import itembinding.ListItemData;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class LinearViewHolder extends ViewHolder {

    public final LorvidorAdapter adapter;
    public final ListItemData item;
    /** The row's binding (item), as the adapter reads it. */
    public final ListItemData binding;

    public LinearViewHolder(LorvidorAdapter adapter, ListItemData item) {
        // Both branches cast the same root, so the variant does not change the view used.
        super(item.variant == 5 ? (LinearLayout) item.root : (LinearLayout) item.root);
        this.adapter = adapter;
        this.item = item;
        this.binding = item;
    }
}
