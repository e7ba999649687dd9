package app.lorvidor.ui;

import bindings.BattlepassBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holds the header row, kept together with its adapter and its binding.
 */
public final class HeaderViewHolder extends ViewHolder {
    public final LorvidorAdapter adapter;
    public final BattlepassBinding binding;

    public HeaderViewHolder(LorvidorAdapter adapter, BattlepassBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
