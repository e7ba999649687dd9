package app.lorvidor.ui;

import android.widget.LinearLayout;

import itembinding.ListItemData;

import recycler.BaseViewHolder;

public final class LinearViewHolder extends BaseViewHolder {

    public final LorvidorAdapter adapter;
    public final ListItemData item;
    /** The row's binding (item), as the adapter reads it. */
    public final ListItemData binding;

    public LinearViewHolder(LorvidorAdapter adapter, ListItemData item) {
        super((LinearLayout) item.root);
        this.adapter = adapter;
        this.item = item;
        this.binding = item;
    }
}
