package app.ui.preview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import io.ktor.utils.io.r0_2;

import ytbridge.WebPlayerBridge;

import ytlisteners.PlayerListenerBase;

import ytplayer.PlayerBridge;
import ytplayer.PlayerState;

import app.player.controls.PlayerControlsView;

/**
 * The kind value selects the role. Kind 0 drives a VideoBackgroundHolder's background video.
 */
public final class YouTubeEventListener extends PlayerListenerBase {
    public final int kind;
    public final Object youTubePlayerView;

    public YouTubeEventListener(int kind, Object target) {
        this.kind = kind;
        this.youTubePlayerView = target;
    }

    @Override  // ytlisteners.PlayerListenerBase
    public final void onSdkReady(PlayerBridge playerBridge) {
        // Kind 0 ignores the SDK-ready event.
        switch (this.kind) {
            case 0:
                r0_2.h("youTubePlayer", playerBridge);
                return;
        }
    }

    @Override  // ytlisteners.PlayerListenerBase
    public final void onVideoId(PlayerBridge playerBridge, String videoId) {
        Object target = this.youTubePlayerView;
        switch (this.kind) {
            case 0: {
                r0_2.h("youTubePlayer", playerBridge);
                VideoBackgroundHolder holder = (VideoBackgroundHolder) target;
                YouTubePlayerView playerView = (YouTubePlayerView) holder.binding.ytpPlayer;
                r0_2.g("binding.ytpPlayer", playerView);
                PlayerControlsView controls = new PlayerControlsView(playerView, playerBridge);
                // Removing index 0 size times empties the custom views list while the loop bound
                // stays fixed.
                int size = controls.customUi.views.size();
                for (int i = 0; i < size; i++) {
                    controls.customUi.views.remove(0);
                }
                // The controls stay hidden and the overlay is invisible (4), so the background
                // video shows no player controls.
                controls.config.hideControls = true;
                controls.overlay.setVisibility(4);
                ((YouTubePlayerView) holder.binding.ytpPlayer).setCustomPlayerUi(controls.customPlayerUi);
                return;
            }
        }
    }

    @Override  // ytlisteners.PlayerListenerBase
    public final void onStateChange(PlayerBridge playerBridge, PlayerState playerState) {
        Object target = this.youTubePlayerView;
        switch (this.kind) {
            case 0: {
                r0_2.h("youTubePlayer", playerBridge);
                // Ordinals follow PlayerState's declaration order. Ordinals 0, 1, 4 and 5 show the
                // loading view, 2 loops the video and 3 hides the loading view; all others are
                // ignored.
                int ordinal = playerState.ordinal();
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        // restart the video from the beginning
                        WebPlayerBridge webPlayerBridge = (WebPlayerBridge) playerBridge;
                        Object[] args = {0.0F};
                        WebView webView = webPlayerBridge.webView;
                        webPlayerBridge.callFunction(webView, "seekTo", args);
                        webPlayerBridge.callFunction(webView, "playVideo");
                        return;
                    }
                    if (ordinal == 3) {
                        View loadingView = (LinearLayout) ((VideoBackgroundHolder) target).binding.llVideoLoading;
                        r0_2.g("binding.llVideoLoading", loadingView);
                        loadingView.setVisibility(8);
                        return;
                    }
                    if (ordinal != 4 && ordinal != 5) {
                        return;
                    }
                }
                View loadingView = (LinearLayout) ((VideoBackgroundHolder) target).binding.llVideoLoading;
                r0_2.g("binding.llVideoLoading", loadingView);
                loadingView.setVisibility(0);
                return;
            }
        }
    }
}
