/*
 * Player callback carrying one flag: true calls mute, false calls unMute on the player it
 * receives.
 */
package app.ui.preview;

import kotlin.jvm.internal.Intrinsics;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

/** Mutes or unmutes a YouTube player once it is ready. */
public final class MuteAction implements YouTubePlayerCallback {
    /**
     * Fixed at construction, so one instance always applies the same direction.
     */
    public final boolean mute;

    public MuteAction(boolean mute) {
        this.mute = mute;
    }

    @Override  // YouTubePlayerCallback
    public final void onYouTubePlayer(YouTubePlayer youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        if (this.mute) {
            youTubePlayer.mute();
        } else {
            youTubePlayer.unMute();
        }
    }
}
