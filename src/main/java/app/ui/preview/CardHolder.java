/*
 * Wraps an ItemViewHolder so RecyclerView can use it, taking the card root of its binding as the
 * item view.
 */
package app.ui.preview;

import com.google.android.material.card.MaterialCardView;

import itemview.ItemViewHolder;
import app.databinding.ViewItemCardBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CardHolder extends ViewHolder {
	public final ItemViewHolder itemHolder;
	
	public CardHolder(ItemViewHolder itemViewHolder) {
		// The wrapped holder's binding must be a ViewItemCardBinding, or this cast throws a
		// ClassCastException.
		super((MaterialCardView) ((ViewItemCardBinding) itemViewHolder.binding).root);
		this.itemHolder = itemViewHolder;
	}
}
