package app.account.ui;

import cardbinding.ChallengeBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holder for one season card; the binding's root is the card view passed to the base holder.
 */
public final class SeasonStatsViewHolder extends ViewHolder {
    public final ChallengeBinding binding;

    public SeasonStatsViewHolder(final ChallengeBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
