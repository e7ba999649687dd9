package app.ui.preview;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import app.misc.NetworkHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import okhttp3.HttpUrl;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import databinding.VideoPageBinding;

/**
 * Preview row that owns the ExoPlayer and the variant chosen per channel. player and
 * selectedVariants must be assigned before any method reads them; each read throws if the field is
 * still null.
 */
public final class VariantSelection extends ViewHolder implements MuteListener, PlaybackHolder {

    public ExoPlayer player;
    public Map selectedVariants;
    public final VideoPageBinding binding;

    public VariantSelection(VideoPageBinding itemPreviewBinding) {
        super(itemPreviewBinding.getRoot());
        this.binding = itemPreviewBinding;
    }

    /**
     * When active is true, playback starts as soon as the player is ready; when false, it pauses.
     */
    @Override  // MuteListener
    public final void onMuteChanged(boolean active) {
        ExoPlayer videoPlayer = this.player;
        if (videoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        videoPlayer.setPlayWhenReady(active);
    }

    /** The page plays while it is attached to the window. */
    @Override  // PlaybackHolder
    public final void setPlaying(boolean playing) {
        onMuteChanged(playing);
    }

    public final void setMuted(boolean muted) {
        this.binding.muteButton
                .setImageResource(muted ? com.welbelix.standartstats.R.drawable.ic_sound_off
                : com.welbelix.standartstats.R.drawable.ic_sound_on);
        ExoPlayer videoPlayer = this.player;
        if (videoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // Muted maps to volume 0 and unmuted to volume 1.
        float requested = muted ? 0.0F : 1.0F;
        videoPlayer.setVolume(requested);
    }

    /**
     * Replaces the player's whole playlist with a single item for url and prepares the player.
     */
    public final void loadVideo(String url) {
        ExoPlayer videoPlayer = this.player;
        if (videoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // replace the whole playlist with the new source; a web url is fetched where the app's setting sends it
        HttpUrl webUrl = HttpUrl.parse(url);
        videoPlayer.setMediaItem(MediaItem.fromUri(webUrl == null ? url : NetworkHelper.serverUrl(webUrl).toString()));
        // start preparing playback
        videoPlayer.prepare();
    }

    /**
     * Stops the player. The player field stays assigned, so loadVideo can reuse it.
     */
    public final void stopPlayback() {
        ExoPlayer videoPlayer = this.player;
        if (videoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        videoPlayer.stop();
    }

    /** Frees the player of a recycled page. */
    public final void release() {
        ExoPlayer videoPlayer = this.player;
        if (videoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        videoPlayer.release();
    }
}
