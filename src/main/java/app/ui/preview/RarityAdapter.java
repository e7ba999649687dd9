package app.ui.preview;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ItemBinder;
import callbacks.ItemCallback;

import io.ktor.utils.io.r0_2;

import java.util.List;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

/**
 * Adapter over a plain list that uses one layout for every row; all row content is filled in by
 * the supplied ItemBinder.
 */
public final class RarityAdapter extends BaseAdapter {
    public final List items;
    public final ItemCallback clickHandler;
    public final ItemBinder binder;
    public final int layoutRes;
    public int selectedPosition;
    public int visibleCount;

    public RarityAdapter(int layoutRes, List itemList, ItemCallback clickHandler, ItemBinder binder) {
        r0_2.h("itemList", itemList);
        super();
        this.layoutRes = layoutRes;
        this.items = itemList;
        this.clickHandler = clickHandler;
        this.binder = binder;
    }

    @Override  // recycler.BaseAdapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override  // recycler.BaseAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NumericStatViewHolder
        // instances.
        NumericStatViewHolder holder = (NumericStatViewHolder) baseViewHolder;
        RarityAdapter adapter = holder.adapter;
        ItemBinder itemBinder = adapter.binder;
        Integer boxedPosition = position;
        Object item = adapter.items.get(position);
        // The binder gets the adapter, the row view, the position boxed as an Integer and the item
        // at that position.
        itemBinder.bind(adapter, holder.rootView, boxedPosition, item);
    }

    @Override  // recycler.BaseAdapter
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        r0_2.h("parent", recyclerView);
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(this.layoutRes, recyclerView, false);
        r0_2.g("from(parent.context).inf\u2026wResource, parent, false)", view);
        return new NumericStatViewHolder(this, view);
    }
}
