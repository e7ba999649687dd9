package app.ui.preview;

import app.lorvidor.ui.LorvidorAdapter;

import app.databinding.StyleChannelBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Pairs a channel binding with its host adapter.
 */
public final class ChannelHolder extends ViewHolder {
	public final StyleChannelBinding binding;
	public final LorvidorAdapter host;
	
	public ChannelHolder(LorvidorAdapter lorvidorAdapter, StyleChannelBinding channelBinding) {
		super(channelBinding.root);
		this.host = lorvidorAdapter;
		this.binding = channelBinding;
	}

	/** The host adapter, under the name the adapter reads it by. */
	public final LorvidorAdapter getAdapter() {
		return this.host;
	}
}
