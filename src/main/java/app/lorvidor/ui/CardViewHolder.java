package app.lorvidor.ui;

import cards.AccountBinding;

import com.google.android.material.card.MaterialCardView;

import holders.ItemViewHolder;

import recycler.BaseViewHolder;

/**
 * Holds a card-style row; the view root must be a MaterialCardView inside an AccountBinding.
 */
public final class CardViewHolder extends BaseViewHolder {

    public final ItemViewHolder binding;

    public CardViewHolder(ItemViewHolder itemViewHolder) {
        super((MaterialCardView) ((AccountBinding) itemViewHolder.viewBinding).root);
        this.binding = itemViewHolder;
    }
}
