/*
 * Row holder that keeps its adapter and root view, and puts a click listener on the root that
 * holds both the adapter and this holder.
 */
package app.ui.preview;

import android.view.View;

import app.account.ui.ActionClickListener;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DynamicViewHolder extends ViewHolder {
    public final DynamicAdapter adapter;
    public final View rootView;

    public DynamicViewHolder(DynamicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.rootView = view;
        view.setOnClickListener(new ActionClickListener(adapter, 10, this));
    }
}
