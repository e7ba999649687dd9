package app.ui.preview;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import io.ktor.utils.io.r0_2;

import tasks.PlayerTask;

import ytlisteners.PlayerCallback;

import ytplayer.PlayerBridge;

public final class PlayerReadyCallback implements PlayerCallback {
    public final VideoBackgroundHolder owner;
    public final boolean mute;

    public PlayerReadyCallback(VideoBackgroundHolder videoBackgroundHolder, boolean mute) {
        this.owner = videoBackgroundHolder;
        this.mute = mute;
    }

    @Override  // ytlisteners.PlayerCallback
    public final void onYouTubePlayerReady(PlayerBridge playerBridge) {
        // The task is posted to the player view so it runs on the UI thread after this callback
        // returns, carrying both the mute flag and the bridge.
        r0_2.h("youTubePlayer", playerBridge);
        ((YouTubePlayerView) this.owner.binding.ytpPlayer).post(new PlayerTask(this.mute, playerBridge));
    }
}
