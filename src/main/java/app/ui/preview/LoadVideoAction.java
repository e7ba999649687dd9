/*
 * Carries one video id and its owning page until the player is handed over, then loads that video
 * and mutes the page.
 */
package app.ui.preview;

import kotlin.jvm.internal.Intrinsics;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

/** Loads one YouTube video into a preview page's player once the player is ready. */
public final class LoadVideoAction implements YouTubePlayerCallback {
    public final String videoId;
    public final VideoBackgroundHolder owner;

    public LoadVideoAction(String videoId, VideoBackgroundHolder videoBackgroundHolder) {
        this.videoId = videoId;
        this.owner = videoBackgroundHolder;
    }

    @Override  // YouTubePlayerCallback
    public final void onYouTubePlayer(YouTubePlayer youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        Intrinsics.checkNotNullParameter(this.videoId, "videoId");
        // Start second 0.0 makes every load begin at the start of the video.
        youTubePlayer.loadVideo(this.videoId, 0.0F);
        // Muting follows each load, through the owning page.
        this.owner.setMuted(true);
    }
}
