package app.ui.preview;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * The kind value selects the role. Kind 0 drives a VideoBackgroundHolder's background video.
 */
public final class YouTubeEventListener extends AbstractYouTubePlayerListener {
    public final int kind;
    public final Object target;

    public YouTubeEventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // AbstractYouTubePlayerListener
    public final void onReady(YouTubePlayer youTubePlayer) {
        // Kind 0 ignores the SDK-ready event.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                return;
        }
    }

    /**
     * The core player shows no controls of its own (the IFrame controls are off), so the
     * background video needs none hidden.
     */
    @Override  // AbstractYouTubePlayerListener
    public final void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                return;
            }
        }
    }

    @Override  // AbstractYouTubePlayerListener
    public final void onStateChange(YouTubePlayer youTubePlayer, PlayerState playerState) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                // Unknown, unstarted, paused and buffering show the loading view, ended loops the
                // video and playing hides the loading view; a cued video changes nothing.
                if (playerState != PlayerState.UNKNOWN && playerState != PlayerState.UNSTARTED) {
                    if (playerState == PlayerState.ENDED) {
                        // restart the video from the beginning
                        youTubePlayer.seekTo(0.0F);
                        youTubePlayer.play();
                        return;
                    }
                    if (playerState == PlayerState.PLAYING) {
                        View loadingView = ((VideoBackgroundHolder) target).binding.llVideoLoading;
                        Intrinsics.checkNotNullExpressionValue(loadingView, "binding.llVideoLoading");
                        loadingView.setVisibility(View.GONE);
                        return;
                    }
                    if (playerState != PlayerState.PAUSED && playerState != PlayerState.BUFFERING) {
                        return;
                    }
                }
                View loadingView = ((VideoBackgroundHolder) target).binding.llVideoLoading;
                Intrinsics.checkNotNullExpressionValue(loadingView, "binding.llVideoLoading");
                loadingView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
