package news;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import databinding.ViewNewsBinding;

/** Row of one news card; keeps its binding. */
public final class NewsViewHolder extends ViewHolder {
    public final ViewNewsBinding binding;

    public NewsViewHolder(ViewNewsBinding binding) {
        // The binding's root is the row view that RecyclerView recycles.
        super(binding.root);
        this.binding = binding;
    }
}
