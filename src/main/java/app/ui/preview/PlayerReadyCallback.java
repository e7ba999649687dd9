package app.ui.preview;

import kotlin.jvm.internal.Intrinsics;

import tasks.PlayerTask;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

/** Plays or pauses a preview page's YouTube player once it is ready. */
public final class PlayerReadyCallback implements YouTubePlayerCallback {
    public final VideoBackgroundHolder owner;
    public final boolean play;

    public PlayerReadyCallback(VideoBackgroundHolder videoBackgroundHolder, boolean play) {
        this.owner = videoBackgroundHolder;
        this.play = play;
    }

    @Override  // YouTubePlayerCallback
    public final void onYouTubePlayer(YouTubePlayer youTubePlayer) {
        // The task is posted to the player view so it runs on the UI thread after this callback
        // returns, carrying both the play flag and the player.
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        this.owner.binding.ytpPlayer.post(new PlayerTask(this.play, youTubePlayer));
    }
}
