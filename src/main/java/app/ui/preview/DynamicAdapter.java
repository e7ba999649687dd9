/*
 * A RecyclerView adapter that inflates the same layout for every row and hands all per-row drawing
 * to a caller-supplied binder. onCreateViewHolder wraps each inflated view in a DynamicViewHolder
 * tied to this adapter. onBindViewHolder looks up the item at the bound position and passes the
 * adapter, row view, position and item to the binder.
 */
package app.ui.preview;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DynamicAdapter extends BaseAdapter {
    public final List items;
    /** The row click callback (adapter, row view, item), or null. */
    public final Function3 onItemClick;
    /**
     * Called on every bind with (adapter, row view, position, item).
     */
    public final Function4 binder;
    /**
     * Layout resource inflated once per created row.
     */
    public final int layoutRes;
    public int selectedPosition;
    public int visibleCount;
    /** The position selected before the last click, so both rows can be redrawn. */
    public int previousPosition;

    public DynamicAdapter(int layoutRes, List itemList, Function3 onItemClick, Function4 binder) {
        super();
        // A null list throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        this.layoutRes = layoutRes;
        this.items = itemList;
        this.onItemClick = onItemClick;
        this.binder = binder;
    }

    @Override  // recycler.BaseAdapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override  // recycler.BaseAdapter
    public final void onBindViewHolder(ViewHolder baseViewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DynamicViewHolder
        // instances.
        DynamicViewHolder holder = (DynamicViewHolder) baseViewHolder;
        DynamicAdapter adapter = holder.adapter;
        Object item = adapter.items.get(position);
        // holder.adapter is this adapter, because holders are only created in onCreateViewHolder
        // below.
        adapter.binder.invoke(adapter, holder.rootView, position, item);
    }

    @Override  // recycler.BaseAdapter
    public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // adds the row view itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(this.layoutRes, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026wResource, parent, false)");
        return new DynamicViewHolder(this, view);
    }
}
