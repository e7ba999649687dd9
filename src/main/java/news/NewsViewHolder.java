package news;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import viewbinding.NewsItemBinding;

/** Row of one news card; keeps its binding. */
public final class NewsViewHolder extends ViewHolder {
    public final NewsItemBinding binding;

    public NewsViewHolder(NewsItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
