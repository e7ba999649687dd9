/*
 * Wraps a season card binding so the adapter reaches the card's child views without lookups at
 * bind time.
 */
package app.account.ui;

import databinding.ViewSeasonStatsBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SeasonStatsViewHolder extends ViewHolder {
    public final ViewSeasonStatsBinding binding;

    public SeasonStatsViewHolder(final ViewSeasonStatsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
