/*
 * Holds one channel row's view binding and the LorvidorAdapter that owns it, and uses the
 * binding's root as the item view.
 */
package app.ui.preview;

import app.lorvidor.ui.LorvidorAdapter;

import app.databinding.StyleChannelBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ChannelHolder extends ViewHolder {
	public final StyleChannelBinding binding;
	public final LorvidorAdapter adapter;
	
	public ChannelHolder(LorvidorAdapter lorvidorAdapter, StyleChannelBinding channelBinding) {
		super(channelBinding.root);
		this.adapter = lorvidorAdapter;
		this.binding = channelBinding;
	}
}
