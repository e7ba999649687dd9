package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * View binding of the two video pages of the item preview, which share one shape: kind 13 is
 * view_style_video (container fl_surface_view_container, rv_styles, sv_video), kind 15 is
 * view_yt_video (container fl_cutout, ll_video_loading, ytp_player); both have iv_sound_toggle.
 * Its callers name the same views differently, so each view is also held under those names.
 */
public final class VideoPageBinding implements ViewBinding {
    public final int kind;
    public final MaterialCardView root;
    public final FrameLayout container;
    public final ImageView soundToggle;
    public final ImageView muteButton;
    /** rv_styles of a style video, ll_video_loading of a YouTube video. */
    public final View styles;
    public final View llVideoLoading;
    /** sv_video of a style video, ytp_player of a YouTube video. */
    public final View videoView;
    public final View ytpPlayer;
    /** The YouTube player of a YouTube video; null for a style video. */
    public final YouTubePlayerView player;

    public VideoPageBinding(MaterialCardView root, FrameLayout container, ImageView soundToggle, View styles,
            View videoView, int kind) {
        this.kind = kind;
        this.root = root;
        this.container = container;
        this.soundToggle = soundToggle;
        // muteButton and soundToggle are the same ImageView.
        this.muteButton = soundToggle;
        this.styles = styles;
        // llVideoLoading and styles are one view; which one it is depends on kind.
        this.llVideoLoading = styles;
        this.videoView = videoView;
        // ytpPlayer and videoView are one view, so for kind 13 ytpPlayer holds sv_video.
        this.ytpPlayer = videoView;
        // player is set only when videoView is a YouTubePlayerView, and is null otherwise,
        // including when videoView is null.
        this.player = videoView instanceof YouTubePlayerView ? (YouTubePlayerView) videoView : null;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
