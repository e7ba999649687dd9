/*
 * Updates a PlayerControlsView from YouTube player callbacks. A new video id rewires the client
 * view's click listener. Each state change sets the loading flag, the visibility of the controls,
 * buffering view and mute icon, and the container background. youTubePlayerView is cast to
 * PlayerControlsView in both handlers, so it must be one; each switch has only a default branch,
 * so the same code runs for any kind.
 */
package app.ui.preview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.stats.ui.ClickActionListener;

import compat.ColorCompat;
import compat.ContextState;

import kotlin.jvm.internal.Intrinsics;

import ytlisteners.PlayerListenerBase;

import ytplayer.PlayerBridge;
import ytplayer.PlayerState;

import app.player.controls.PlayerControlsView;

/**
 * Not built (listed in the pom's app.excluded): a copy of android-youtube-player custom-ui's
 * DefaultPlayerUiController.youTubePlayerStateListener (every kind other than 0), which shared
 * one class with YouTubeEventListener. Kept here unchanged; the real library artifact supplies it.
 */
final class YouTubeEventListenerLibrary extends PlayerListenerBase {
    public final int kind;
    public final Object youTubePlayerView;

    /**
     * SDK readiness is passed unchanged to the base listener.
     */
    @Override  // ytlisteners.PlayerListenerBase
    public final void onSdkReady(PlayerBridge playerBridge) {
        switch (this.kind) {
            default:
                super.onSdkReady(playerBridge);
                return;
        }
    }

    @Override  // ytlisteners.PlayerListenerBase
    public final void onVideoId(PlayerBridge playerBridge, String videoId) {
        Object target = this.youTubePlayerView;
        switch (this.kind) {
            default: {
                Intrinsics.checkNotNullParameter(playerBridge, "youTubePlayer");
                PlayerControlsView controls = (PlayerControlsView) target;
                // Each new video id replaces the client's click listener with one bound to that
                // id, these controls and this listener, with action code 4.
                controls.client.setOnClickListener(new ClickActionListener(videoId, controls, this, 4));
                return;
            }
        }
    }

    @Override  // ytlisteners.PlayerListenerBase
    public final void onStateChange(PlayerBridge playerBridge, PlayerState playerState) {
        Object target = this.youTubePlayerView;
        switch (this.kind) {
            default: {
                Intrinsics.checkNotNullParameter(playerBridge, "youTubePlayer");
                PlayerControlsView controls = (PlayerControlsView) target;
                // Ordinal 3 sets loading, ordinals 2 and 4 clear it, and any other ordinal leaves
                // it as it was; controls are shown only while not loading.
                int ordinal = playerState.ordinal();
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
                controls.setControlsVisible(!controls.loading);
                PlayerState playing = PlayerState.PLAYING;
                View container = controls.container;
                ImageView muteIcon = controls.muteIcon;
                View bufferingView = controls.bufferingView;
                // States other than PLAYING, PAUSED and VIDEO_CUED hide the controls. BUFFERING
                // shows the buffering view, makes the mute icon INVISIBLE so it keeps its space,
                // and sets progress and error views to GONE. UNSTARTED removes the buffering view
                // and shows the mute icon; the mute icon is touched only when showMuteIcon is set.
                if (playerState != playing && playerState != PlayerState.PAUSED && playerState != PlayerState.VIDEO_CUED) {
                    controls.setControlsVisible(false);
                    if (playerState == PlayerState.BUFFERING) {
                        bufferingView.setVisibility(0);
                        Context context = container.getContext();
                        Object lock = ContextState.lock;
                        container.setBackgroundColor(ColorCompat.getColor(context, android.R.color.transparent));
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
                    // In PLAYING, PAUSED or VIDEO_CUED the buffering view is removed and the
                    // controls are visible only for PLAYING, overriding the loading-based
                    // visibility set above.
                    controls.setControlsVisible(playerState == playing);
                }
                return;
            }
        }
    }
}
