package app.lorvidor.ui;

import app.databinding.ViewItemCardBinding;

import com.google.android.material.card.MaterialCardView;

import itemview.ItemViewHolder;

import recycler.BaseViewHolder;

/**
 * Holds a card-style row; the view root must be a MaterialCardView inside a ViewItemCardBinding.
 */
public final class CardViewHolder extends BaseViewHolder {

    public final ItemViewHolder binding;
    /** The item card (binding), as the adapter reads it. */
    public final ItemViewHolder itemHolder;

    public CardViewHolder(ItemViewHolder itemViewHolder) {
        super((MaterialCardView) ((ViewItemCardBinding) itemViewHolder.viewBinding).root);
        this.binding = itemViewHolder;
        this.itemHolder = itemViewHolder;
    }
}
