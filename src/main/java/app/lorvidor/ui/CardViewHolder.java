/*
 * Wraps an ItemViewHolder card as a RecyclerView row: the card binding's root becomes the item
 * view, and both public fields hold the same ItemViewHolder.
 */
package app.lorvidor.ui;

import itemview.ItemViewHolder;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CardViewHolder extends ViewHolder {

    public final ItemViewHolder binding;
    /** The item card (binding), as the adapter reads it. */
    public final ItemViewHolder itemHolder;

    public CardViewHolder(ItemViewHolder itemViewHolder) {
        super(itemViewHolder.binding.root);
        this.binding = itemViewHolder;
        this.itemHolder = itemViewHolder;
    }
}
