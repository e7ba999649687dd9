package app.account.ui;

import cardbinding.ChallengeBinding;

import recycler.BaseViewHolder;

/**
 * Holder for one season card; the binding's root is the card view passed to the base holder.
 */
public final class SeasonStatsViewHolder extends BaseViewHolder {
    public final ChallengeBinding binding;

    public SeasonStatsViewHolder(final ChallengeBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
