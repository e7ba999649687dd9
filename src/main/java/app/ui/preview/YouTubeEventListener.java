package app.ui.preview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.stats.ui.ClickActionListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import compat.ColorCompat;
import compat.ContextState;

import io.ktor.utils.io.r0_2;

import ytbridge.WebPlayerBridge;

import ytlisteners.PlayerListenerBase;

import ytplayer.PlayerBridge;
import ytplayer.PlayerState;

import app.player.controls.PlayerControlsView;

/**
 * The kind value selects one of two roles. Kind 0 drives a VideoBackgroundHolder's background
 * video; any other value updates a PlayerControlsView.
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
        // Kind 0 ignores the SDK-ready event, while other kinds keep the base behaviour.
        switch (this.kind) {
            case 0:
                r0_2.h("youTubePlayer", playerBridge);
                return;
            default:
                super.onSdkReady(playerBridge);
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
            default: {
                r0_2.h("youTubePlayer", playerBridge);
                PlayerControlsView controls = (PlayerControlsView) target;
                // The click listener on client receives the current video id, the controls, this
                // listener and the code 4.
                controls.client.setOnClickListener(new ClickActionListener(videoId, controls, this, 4));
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
            default: {
                r0_2.h("youTubePlayer", playerBridge);
                PlayerControlsView controls = (PlayerControlsView) target;
                int ordinal = playerState.ordinal();
                // Ordinal 3 sets loading, while ordinals 2 and 4 clear it; every other state keeps
                // the previous flag.
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            controls.loading = false;
                        }
                    } else {
                        controls.loading = true;
                    }
                } else {
                    controls.loading = false;
                }
                // Controls are shown only while not loading, and the checks below then adjust them
                // for the exact state.
                controls.setControlsVisible(!controls.loading);
                PlayerState playing = PlayerState.PLAYING;
                View container = controls.container;
                ImageView muteIcon = controls.muteIcon;
                View bufferingView = controls.bufferingView;
                // Outside playing, paused and cued, the controls are hidden. Buffering shows the
                // spinner and hides the mute icon, progress and error views. Unstarted hides the
                // spinner and shows the mute icon again.
                if (playerState != playing && playerState != PlayerState.PAUSED && playerState != PlayerState.VIDEO_CUED) {
                    controls.setControlsVisible(false);
                    if (playerState == PlayerState.BUFFERING) {
                        bufferingView.setVisibility(0);
                        Context context = container.getContext();
                        Object lock = ContextState.lock;
                        container.setBackgroundColor(ColorCompat.getColor(context, android.R.color.transparent));
                        // The mute icon is changed only when showMuteIcon is set.
                        if (controls.showMuteIcon) {
                            muteIcon.setVisibility(4);
                        }
                        controls.progressView.setVisibility(8);
                        controls.errorView.setVisibility(8);
                    }
                    if (playerState == PlayerState.UNSTARTED) {
                        bufferingView.setVisibility(8);
                        if (controls.showMuteIcon) {
                            muteIcon.setVisibility(0);
                        }
                    }
                } else {
                    Context context = container.getContext();
                    Object lock = ContextState.lock;
                    container.setBackgroundColor(ColorCompat.getColor(context, android.R.color.transparent));
                    bufferingView.setVisibility(8);
                    if (controls.showMuteIcon) {
                        muteIcon.setVisibility(0);
                    }
                    // Playing, paused and cued all clear the background and hide the spinner.
                    // Controls stay visible only while playing.
                    controls.setControlsVisible(playerState == playing);
                }
                return;
            }
        }
    }
}
