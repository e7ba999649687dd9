/*
 * Caches the dot ImageView and a reference back to the IndicatorAdapter, whose selectedIndex is
 * compared with each position on bind.
 */
package app.ui.preview;

import android.view.View;
import android.widget.ImageView;

import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class IndicatorHolder extends ViewHolder {
	public final IndicatorAdapter adapter;
	public final ImageView indicatorView;
	
	public IndicatorHolder(IndicatorAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		View indicatorView = view.findViewById(R.id.iv_indicator);
		// Throws here, when the holder is built, if the inflated layout has no iv_indicator child.
		Intrinsics.checkNotNullExpressionValue(indicatorView, "view.findViewById(R.id.iv_indicator)");
		this.indicatorView = (ImageView) indicatorView;
	}
}
