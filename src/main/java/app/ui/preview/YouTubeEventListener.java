package app.ui.preview;

import android.view.View;
import android.widget.LinearLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * The kind value selects the role. Kind 0 drives a VideoBackgroundHolder's background video.
 */
public final class YouTubeEventListener extends AbstractYouTubePlayerListener {
    public final int kind;
    public final Object youTubePlayerView;

    public YouTubeEventListener(int kind, Object target) {
        this.kind = kind;
        this.youTubePlayerView = target;
    }

    @Override  // AbstractYouTubePlayerListener
    public final void onReady(YouTubePlayer playerBridge) {
        // Kind 0 ignores the SDK-ready event.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(playerBridge, "youTubePlayer");
                return;
        }
    }

    /**
     * The core player shows no controls of its own (the IFrame controls are off), so the
     * background video needs none hidden.
     */
    @Override  // AbstractYouTubePlayerListener
    public final void onVideoId(YouTubePlayer playerBridge, String videoId) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(playerBridge, "youTubePlayer");
                return;
            }
        }
    }

    @Override  // AbstractYouTubePlayerListener
    public final void onStateChange(YouTubePlayer playerBridge, PlayerState playerState) {
        Object target = this.youTubePlayerView;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(playerBridge, "youTubePlayer");
                // Ordinals follow PlayerState's declaration order. Ordinals 0, 1, 4 and 5 show the
                // loading view, 2 loops the video and 3 hides the loading view; all others are
                // ignored.
                int ordinal = playerState.ordinal();
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        // restart the video from the beginning
                        playerBridge.seekTo(0.0F);
                        playerBridge.play();
                        return;
                    }
                    if (ordinal == 3) {
                        View loadingView = (LinearLayout) ((VideoBackgroundHolder) target).binding.llVideoLoading;
                        Intrinsics.checkNotNullExpressionValue(loadingView, "binding.llVideoLoading");
                        loadingView.setVisibility(8);
                        return;
                    }
                    if (ordinal != 4 && ordinal != 5) {
                        return;
                    }
                }
                View loadingView = (LinearLayout) ((VideoBackgroundHolder) target).binding.llVideoLoading;
                Intrinsics.checkNotNullExpressionValue(loadingView, "binding.llVideoLoading");
                loadingView.setVisibility(0);
                return;
            }
        }
    }
}
