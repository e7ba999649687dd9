/*
 * Draws one dot for each item in another RecyclerView's adapter. The dot at selectedIndex gets the
 * black colour resource and every other dot gets white. A ScrollListener built with this adapter
 * is attached to the watched list. Each bind reads selectedIndex through the holder's adapter
 * reference, so changing the field only shows on the next bind.
 */
package app.ui.preview;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import recycler.ScrollListener;

public final class IndicatorAdapter extends BaseAdapter {
	/**
	 * Starts at 0, so the first dot is black until the field changes.
	 */
	public int selectedIndex;
	public final RecyclerView recyclerView;
	
	public IndicatorAdapter(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		// The listener is attached to the watched list, not to the list that shows the dots.
		recyclerView.addOnScrollListener(new ScrollListener(1, this));
	}
	
	@Override
	public final int getItemCount() {
		RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
		// The dot count mirrors the watched list. If that list has no adapter yet, there are no
		// dots.
		return adapter != null ? adapter.getItemCount() : 0;
	}
	@Override
	public final void onBindViewHolder(ViewHolder baseViewHolder, int position) {
		IndicatorHolder indicatorHolder = (IndicatorHolder) baseViewHolder;
		// For example, with selectedIndex 2 and five dots, position 2 is black and positions 0, 1,
		// 3 and 4 are white.
		indicatorHolder.indicatorView.setImageResource(position == indicatorHolder.adapter.selectedIndex ? R.color.black : R.color.white);
	}
	
	@Override
	public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
		Intrinsics.checkNotNullParameter(recyclerView, "parent");
		View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_indicator_dot, recyclerView, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026cator_dot, parent, false)");
		return new IndicatorHolder(this, inflate);
	}
	
}
