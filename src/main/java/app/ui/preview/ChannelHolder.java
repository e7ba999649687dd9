package app.ui.preview;

import app.lorvidor.ui.LorvidorAdapter;

import screenbinding.ChannelBinding;

import recycler.BaseViewHolder;

/**
 * Pairs a channel binding with its host adapter.
 */
public final class ChannelHolder extends BaseViewHolder {
	public final ChannelBinding binding;
	public final LorvidorAdapter host;
	
	public ChannelHolder(LorvidorAdapter lorvidorAdapter, ChannelBinding channelBinding) {
		super(channelBinding.root);
		this.host = lorvidorAdapter;
		this.binding = channelBinding;
	}
}
