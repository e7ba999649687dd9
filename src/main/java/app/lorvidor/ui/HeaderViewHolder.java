/*
 * Holds a header row of a LorvidorAdapter list, using the LorvidorBinding root as its item view
 * and keeping references to the adapter and binding.
 */
package app.lorvidor.ui;

import databinding.LorvidorBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HeaderViewHolder extends ViewHolder {
    public final LorvidorAdapter adapter;
    public final LorvidorBinding binding;

    public HeaderViewHolder(LorvidorAdapter adapter, LorvidorBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
