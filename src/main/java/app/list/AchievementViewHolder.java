package app.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import binding.ItemPreviewBinding;

/**
 * Keeps the inflated binding so binding a row needs no further view lookups.
 */
public final class AchievementViewHolder extends ViewHolder {

    public final ItemPreviewBinding binding;

    public AchievementViewHolder(ItemPreviewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
