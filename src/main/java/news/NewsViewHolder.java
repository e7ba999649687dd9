package news;

import recycler.BaseViewHolder;

import viewbinding.NewsItemBinding;

/** Row of one news card; keeps its binding. */
public final class NewsViewHolder extends BaseViewHolder {
    public final NewsItemBinding binding;

    public NewsViewHolder(NewsItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
