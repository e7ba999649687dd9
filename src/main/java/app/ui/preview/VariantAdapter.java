/*
 * Lists one style channel's variants as thumbnails that can be selected. It keeps the channel, a
 * property reference to the selected style variants and a two-argument callback. Binding hands
 * each holder's setup to a VariantSelectTask posted on the list. selectedHolder points at the
 * holder that last marked itself selected through VariantHolder.setSelected.
 */
package app.ui.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.StyleChannel;
import com.welbelix.standartstats.util.dataclasses.StyleVariant;

import shared.VariantSelectTask;

import databinding.TwoViewRowBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.reflect.KMutableProperty0;

public final class VariantAdapter extends BaseAdapter {
	public final RecyclerView recyclerView;
	public final StyleChannel styleChannel;
	/**
	 * Null until some holder is selected. Deselecting a holder doesn't clear it.
	 */
	public VariantHolder selectedHolder;
	
	/**
	 * A property reference, so code given this adapter can both read and replace the owner's
	 * selection map.
	 */
	public final KMutableProperty0 selectedStyleVariants;
	public final Function2 onVariantSelected;
	
	public VariantAdapter(RecyclerView recyclerView, StyleChannel styleChannel, KMutableProperty0 selectedStyles, Function2 asyncResultCallback) {
		Intrinsics.checkNotNullParameter(selectedStyles, "selectedStyleVariants");
		Intrinsics.checkNotNullParameter(asyncResultCallback, "onVariantSelected");
		this.recyclerView = recyclerView;
		this.styleChannel = styleChannel;
		this.selectedStyleVariants = selectedStyles;
		this.onVariantSelected = asyncResultCallback;
	}
	
	@Override
	public final int getItemCount() {
		// The row count follows the channel's variant list as it stands at layout time.
		return this.styleChannel.getVariants().size();
	}
	
	@Override
	public final void onBindViewHolder(ViewHolder baseViewHolder, int position) {
		VariantHolder variantHolder = (VariantHolder) baseViewHolder;
		Object o = this.styleChannel.getVariants().get(position);
		Intrinsics.checkNotNullExpressionValue(o, "styleChannel.variants[position]");
		StyleVariant variant = (StyleVariant) o;
		
		// For holders built by onCreateViewHolder, this is this same adapter.
		VariantAdapter variantAdapter = variantHolder.adapter;
		// Setup is posted, so it runs after the bind returns. The task gets the adapter, the
		// holder, the variant and the code 17.
		variantAdapter.recyclerView.post(new VariantSelectTask(variantAdapter, variantHolder, variant, 17));
		
	}
	
	@Override
	public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
		Intrinsics.checkNotNullParameter(recyclerView, "parent");
		View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_style_variant, recyclerView, false);
		// n2 always holds the last child looked up, so the exception names the first missing view.
		int n2 = R.id.iv_image;
		ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, n2);
		if (imageView != null) {
			n2 = R.id.iv_image_outline;
			ShapeableImageView imageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, n2);
			if (imageView2 != null) {
				return new VariantHolder(this, new TwoViewRowBinding((FrameLayout)inflate, imageView, imageView2, 8));
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n2)));
	}
}
