/*
 * Player listener for one VariantSelection. When its ExoPlayer reaches the ready state, it reads
 * the video format and sizes the player view from the screen width, keeping the aspect ratio. It
 * then requests a layout and mutes the row. Every other state returns at once.
 */
package app.ui.preview;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import databinding.VideoPageBinding;

/** Fits the style video's surface to the video's aspect ratio once the video is ready. */
public final class VideoSizeListener implements Player.Listener {
    public final VariantSelection host;

    public VideoSizeListener(VariantSelection variantSelection) {
        this.host = variantSelection;
    }

    @Override  // Player.Listener
    public final void onPlaybackStateChanged(int state) {
        // once ready, fit the surface to the video's aspect ratio
        if (state != Player.STATE_READY) {
            return;
        }
        VariantSelection variantSelection = this.host;
        ExoPlayer videoPlayer = variantSelection.player;
        if (videoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        Format format = videoPlayer.getVideoFormat();
        // With no video format, both sides fall back to 1, so the ratio is 1 and the view becomes
        // a square.
        float width = format != null ? format.width : 1.0F;
        ExoPlayer samePlayer = variantSelection.player;
        if (samePlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        Format sameFormat = samePlayer.getVideoFormat();
        // A 1920x1080 video gives a ratio of about 1.78; on a 1080-pixel-wide screen the height
        // becomes 607.
        float ratio = width / (sameFormat != null ? sameFormat.height : 1.0F);
        VideoPageBinding itemPreviewBinding = variantSelection.binding;
        // A portrait video narrows the width instead. For 1080x1920 the ratio is 0.5625, so the
        // width becomes 607 on that screen.
        if (ratio < 1.0F) {
            itemPreviewBinding.ytpPlayer.getLayoutParams().width = (int) (itemPreviewBinding.getRoot().getResources().getDisplayMetrics().widthPixels
                    * ratio);
        } else {
            itemPreviewBinding.ytpPlayer.getLayoutParams().height = (int) (itemPreviewBinding.getRoot().getResources().getDisplayMetrics().widthPixels
                    / ratio);
        }
        // Editing layout params in place does not trigger a relayout by itself.
        itemPreviewBinding.ytpPlayer.requestLayout();
        // This runs on every transition to ready, so the mute icon and volume reset each time.
        variantSelection.setMuted(true);
    }
}
