/*
 * Fades a view between shown and hidden in response to player state events, hiding it again a
 * fixed delay after it is fully shown during playback. onStateChange updates the playing and
 * started flags, fades the view to full alpha for some states, and posts or cancels hideRunnable
 * on the view's Handler; fadeTo runs the alpha animation and re-arms or cancels that same
 * runnable. fadeTo does nothing until a state has set started.
 */
package app.youtube;

import android.os.Handler;
import android.view.View;

import com.welbelix.standartstats.util.cache.TaskRunnable;

import player.PlaybackQuality;
import player.PlaybackRate;
import player.PlayerBridge;
import player.PlayerError;
import player.PlayerState;

import listeners.PlayerListener;

import kotlin.jvm.internal.Intrinsics;

import anim.AuthHeaders;

import org.jetbrains.annotations.NotNull;

public final class FadingPlayerListener implements PlayerListener {
    public final View view;
    /**
     * visible records whether the last fade targeted a non-zero alpha; started and playing are
     * updated by onStateChange, and while released is true fadeTo does nothing.
     */
    public boolean visible;
    public boolean started;
    public boolean playing;
    public boolean released;
    public final TaskRunnable hideRunnable;
    public final long fadeDuration;
    public final long hideDelay;

    public FadingPlayerListener(View view) {
        this.view = view;
        this.visible = true;
        // One shared runnable instance, so removeCallbacks cancels its delayed posts wherever they
        // were scheduled.
        this.hideRunnable = new TaskRunnable(2, this);
        // Fades take 300 ms and the auto-hide waits 3000 ms.
        long fadeDuration = 300L;
        this.fadeDuration = fadeDuration;
        long hideDelay = 3000L;
        this.hideDelay = hideDelay;
    }

    @Override
    public void onApiChange(@NotNull PlayerBridge youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    }

    @Override
    public void onCurrentSecond(@NotNull PlayerBridge youTubePlayer, float second) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    }

    @Override
    public void onError(@NotNull PlayerBridge youTubePlayer, @NotNull PlayerError error) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    }

    @Override
    public void onPlaybackQualityChange(@NotNull PlayerBridge youTubePlayer, @NotNull PlaybackQuality playbackQuality) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    }

    @Override
    public void onPlaybackRateChange(@NotNull PlayerBridge youTubePlayer, @NotNull PlaybackRate playbackRate) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    }

    @Override
    public void onReady(@NotNull PlayerBridge youTubePlayer) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    }

    @Override
    public void onStateChange(@NotNull PlayerBridge youTubePlayer, @NotNull PlayerState state) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        // First pass tracks whether playback is running: ordinals 2 and 4 clear playing, 3 sets
        // it, and other states leave it unchanged.
        switch (state.ordinal()) {
            case 2:
            case 4:
                playing = false;
                break;
            case 3:
                playing = true;
                break;
            default:
                break;
        }

        // For ordinals 1 and 5 the fade runs before started is cleared, so the view is still
        // restored to full alpha, and later fades stay suppressed until a state among 3, 4 or 6
        // sets started again.
        switch (state.ordinal()) {
            case 0:
                fadeTo(1.0f);
                break;
            case 1:
            case 5:
                fadeTo(1.0f);
                started = false;
                break;
            case 2:
                fadeTo(1.0f);
                break;
            case 3:
            case 4:
            case 6:
                started = true;
                // Of the three started states, only PLAYING schedules the hide; the other two
                // cancel any pending one.
                if (state == PlayerState.PLAYING) {
                    // Start hide timer
                    Handler handler = view.getHandler();
                    // getHandler returns null while the view is detached, and then nothing is
                    // scheduled.
                    if (handler != null) {
                        handler.postDelayed(hideRunnable, hideDelay);
                    }
                } else {
                    // Cancel the pending hide
                    Handler handler = view.getHandler();
                    if (handler != null) {
                        handler.removeCallbacks(hideRunnable);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoDuration(@NotNull PlayerBridge youTubePlayer, float duration) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    }

    @Override
    public void onVideoId(@NotNull PlayerBridge youTubePlayer, @NotNull String videoId) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    }

    @Override
    public void onVideoLoadedFraction(@NotNull PlayerBridge youTubePlayer, float loadedFraction) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    }

    /**
     * Animates the view's alpha to the target and keeps the auto-hide timer in step with it;
     * ignored before playback has started or once released.
     */
    public final void fadeTo(float alpha) {
        if (started && !released) {
            // Only an exact 0 counts as hidden. A target of 1 while playing re-arms the hide; any
            // other non-zero target, say 0.5, marks the view visible but cancels the pending hide.
            boolean v = alpha == 0f;
            visible = !v;
            if (v) {
                // Fading out: cancel the pending auto-hide
                Handler handler = view.getHandler();
                if (handler != null) {
                    handler.removeCallbacks(hideRunnable);
                }
            } else {
                // Fully shown while playing: hide again after the delay
                if (playing && alpha == 1f) {
                    Handler handler = view.getHandler();
                    if (handler != null) {
                        handler.postDelayed(hideRunnable, hideDelay);
                    }
                } else {
                    Handler handler = view.getHandler();
                    if (handler != null) {
                        handler.removeCallbacks(hideRunnable);
                    }
                }
            }
            view.animate().alpha(alpha).setDuration(fadeDuration).setListener(new AuthHeaders(alpha, this)).start();
        }
    }
}
