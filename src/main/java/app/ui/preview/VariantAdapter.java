package app.ui.preview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.StyleChannel;
import com.welbelix.standartstats.util.dataclasses.StyleVariant;

import shared.VariantSelectTask;

import itembinding.ListItemData;

import io.ktor.utils.io.r0_2;

import callbacks.AsyncResultCallback;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import kotlin.reflect.KMutableProperty0;

/**
 * Lists the variants of one style channel. selectedHolder points at the holder whose outline is
 * shown, and onVariantSelected reports a new pick.
 */
public final class VariantAdapter extends BaseAdapter {
	public final RecyclerView recyclerView;
	public final StyleChannel styleChannel;
	public VariantHolder selectedHolder;
	
	public final KMutableProperty0 selectedStyleVariants;
	public final AsyncResultCallback onVariantSelected;
	
	public VariantAdapter(RecyclerView recyclerView, StyleChannel styleChannel, KMutableProperty0 selectedStyles, AsyncResultCallback asyncResultCallback) {
		r0_2.h("selectedStyleVariants", selectedStyles);
		r0_2.h("onVariantSelected", asyncResultCallback);
		this.recyclerView = recyclerView;
		this.styleChannel = styleChannel;
		this.selectedStyleVariants = selectedStyles;
		this.onVariantSelected = asyncResultCallback;
	}
	
	@Override
	public final int getItemCount() {
		// The count is read live from the channel, so a changed variant list needs a notify call
		// to show.
		return this.styleChannel.getVariants().size();
	}
	
	@Override
	public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
		VariantHolder variantHolder = (VariantHolder) baseViewHolder;
		Object o = this.styleChannel.getVariants().get(position);
		r0_2.g("styleChannel.variants[position]", o);
		StyleVariant variant = (StyleVariant) o;
		
		VariantAdapter variantAdapter = variantHolder.adapter;
		// The bind work is posted to the list rather than done inline, so it runs after the
		// current layout pass and sees the holder already attached.
		variantAdapter.recyclerView.post(new VariantSelectTask(variantAdapter, variantHolder, variant, 17));
		
	}
	
	@Override
	public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
		r0_2.h("parent", recyclerView);
		View inflate = android.support.v4.media.b_2.e(recyclerView, R.layout.view_style_variant, recyclerView, false);
		int n2 = R.id.iv_image;
		ShapeableImageView imageView = (ShapeableImageView) g3_2.m(inflate, n2);
		if (imageView != null) {
			n2 = R.id.iv_image_outline;
			ShapeableImageView imageView2 = (ShapeableImageView) g3_2.m(inflate, n2);
			if (imageView2 != null) {
				return new VariantHolder(this, new ListItemData((FrameLayout)inflate, imageView, imageView2, 8));
			}
		}
		// Fails on inflate when either image id is missing, naming the id that was missing.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n2)));
	}
}
