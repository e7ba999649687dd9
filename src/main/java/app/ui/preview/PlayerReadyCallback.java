package app.ui.preview;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.jvm.internal.Intrinsics;

import tasks.PlayerTask;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

/** Plays or pauses a preview page's YouTube player once it is ready. */
public final class PlayerReadyCallback implements YouTubePlayerCallback {
    public final VideoBackgroundHolder owner;
    public final boolean mute;

    public PlayerReadyCallback(VideoBackgroundHolder videoBackgroundHolder, boolean mute) {
        this.owner = videoBackgroundHolder;
        this.mute = mute;
    }

    @Override  // YouTubePlayerCallback
    public final void onYouTubePlayer(YouTubePlayer playerBridge) {
        // The task is posted to the player view so it runs on the UI thread after this callback
        // returns, carrying both the mute flag and the bridge.
        Intrinsics.checkNotNullParameter(playerBridge, "youTubePlayer");
        ((YouTubePlayerView) this.owner.binding.ytpPlayer).post(new PlayerTask(this.mute, playerBridge));
    }
}
