package app.ui.preview;

import io.ktor.utils.io.r0_2;

import ytbridge.WebPlayerBridge;

import ytlisteners.PlayerCallback;

import ytplayer.PlayerBridge;

public final class LoadVideoAction implements PlayerCallback {
    public final String videoId;
    public final VideoBackgroundHolder owner;

    public LoadVideoAction(String videoId, VideoBackgroundHolder videoBackgroundHolder) {
        this.videoId = videoId;
        this.owner = videoBackgroundHolder;
    }

    /**
     * Runs when the web player is ready. It loads videoId from time 0 and then mutes the owner, so
     * every preview starts silent.
     */
    @Override  // ytlisteners.PlayerCallback
    public final void onYouTubePlayerReady(PlayerBridge playerBridge) {
        r0_2.h("youTubePlayer", playerBridge);
        WebPlayerBridge webPlayerBridge = (WebPlayerBridge) playerBridge;
        Object[] args = new Object[2];
        r0_2.h("videoId", args[0] = this.videoId);
        // The second argument is the start time in seconds.
        args[1] = 0.0F;
        webPlayerBridge.callFunction(webPlayerBridge.webView, "loadVideo", args);
        this.owner.setMuted(true);
    }
}
