/*
 * Holds one variant thumbnail and its outline. A click on the root goes to ActionClickListener
 * with the adapter, the code 12 and this holder. setSelected shows or hides the outline, and on
 * selection it records this holder as the adapter's selectedHolder.
 */
package app.ui.preview;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

import app.account.ui.ActionClickListener;

import databinding.TwoViewRowBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class VariantHolder extends ViewHolder {
	public final TwoViewRowBinding binding;
	public final VariantAdapter adapter;
	
	
	public static final int VIEW_TYPE = 0;
	public VariantHolder(VariantAdapter variantAdapter, TwoViewRowBinding listItemData) {
		super(listItemData.getRoot());
		this.adapter = variantAdapter;
		this.binding = listItemData;
		listItemData.getRoot().setOnClickListener(new ActionClickListener(variantAdapter, 12, this));
	}
	
	public final void setSelected(boolean isSelected) {
		// Deselecting leaves adapter.selectedHolder as it is, so it can still point to this
		// holder.
		if(isSelected) adapter.selectedHolder = this;
			
		ShapeableImageView shapeableImageView = (ShapeableImageView) binding.secondaryView;
		Intrinsics.checkNotNullExpressionValue(shapeableImageView, "binding.ivImageOutline");
		// GONE rather than INVISIBLE, so the hidden outline takes no space in the layout.
		shapeableImageView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
	}
	
}
