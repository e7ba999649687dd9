package destinations;

import app.account.ui.ActionClickListener;
import app.stats.ui.ChallengeListAdapter;

import databinding.ViewOtherDestinationBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** One card of the More list; a click on it opens the card's destination. */
public final class DestinationCardViewHolder extends ViewHolder {
    public final ChallengeListAdapter adapter;
    public final ViewOtherDestinationBinding binding;

    public DestinationCardViewHolder(ChallengeListAdapter adapter, ViewOtherDestinationBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // The listener is set once per holder, not on each bind. It gets this holder and the
        // adapter; kind 4 picks the destination-card action.
        binding.root.setOnClickListener(new ActionClickListener(this, 4, adapter));
    }
}
