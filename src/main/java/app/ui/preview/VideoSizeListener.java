package app.ui.preview;

import android.view.SurfaceView;

import io.ktor.utils.io.r0_2;

import media.PlayerEventListener;
import media.VideoFormat;

import playback.VideoPlayer;

import views.ItemPreviewBinding;

public final class VideoSizeListener implements PlayerEventListener {
    public final VariantSelection host;

    public VideoSizeListener(VariantSelection variantSelection) {
        this.host = variantSelection;
    }

    @Override  // media.PlayerEventListener
    public final void onPlaybackStateChanged(int state) {
        // once ready, fit the surface to the video's aspect ratio
        if (state != 3) {
            return;
        }
        VariantSelection variantSelection = this.host;
        VideoPlayer videoPlayer = variantSelection.player;
        if (videoPlayer == null) {
            r0_2.d0("player");
            throw null;
        }
        videoPlayer.checkThread();
        VideoFormat format = videoPlayer.videoFormat;
        // With no known format, both width and height fall back to 1.0, which gives a ratio of 1
        // and a square surface as wide as the screen.
        float width = (format != null ? (Number) Integer.valueOf(format.width) : Float.valueOf(1.0F)).floatValue();
        VideoPlayer samePlayer = variantSelection.player;
        if (samePlayer == null) {
            r0_2.d0("player");
            throw null;
        }
        samePlayer.checkThread();
        VideoFormat sameFormat = samePlayer.videoFormat;
        float ratio = width / (sameFormat != null ? (Number) Integer.valueOf(sameFormat.height) : Float.valueOf(1.0F)).floatValue();
        ItemPreviewBinding itemPreviewBinding = variantSelection.binding;
        // When the ratio is below 1, the width becomes the screen width times the ratio. Otherwise
        // the height becomes the screen width divided by the ratio. For example, 1920x1080 on a
        // 1080 px wide screen gives a height of 607.
        if (ratio < 1.0F) {
            ((SurfaceView) itemPreviewBinding.ytpPlayer).getLayoutParams().width = (int) (itemPreviewBinding.getRoot().getResources().getDisplayMetrics().widthPixels
                    * ratio);
        } else {
            ((SurfaceView) itemPreviewBinding.ytpPlayer).getLayoutParams().height = (int) (itemPreviewBinding.getRoot().getResources().getDisplayMetrics().widthPixels
                    / ratio);
        }
        ((SurfaceView) itemPreviewBinding.ytpPlayer).requestLayout();
        // Once the surface is sized, playback always starts muted, and the mute icon is updated to
        // match.
        variantSelection.setMuted(true);
    }
}
