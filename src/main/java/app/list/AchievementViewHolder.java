package app.list;

import recycler.BaseViewHolder;

import binding.ItemPreviewBinding;

/**
 * Keeps the inflated binding so binding a row needs no further view lookups.
 */
public final class AchievementViewHolder extends BaseViewHolder {

    public final ItemPreviewBinding binding;

    public AchievementViewHolder(ItemPreviewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
