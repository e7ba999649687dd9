package app.ui.preview;

import io.ktor.utils.io.r0_2;

import ytbridge.WebPlayerBridge;

import ytlisteners.PlayerCallback;

import ytplayer.PlayerBridge;

public final class MuteAction implements PlayerCallback {
    public final boolean mute;

    public MuteAction(boolean mute) {
        this.mute = mute;
    }

    @Override  // ytlisteners.PlayerCallback
    public final void onYouTubePlayerReady(PlayerBridge playerBridge) {
        r0_2.h("youTubePlayer", playerBridge);
        // These names are the web player's mute and unMute functions; neither one takes arguments.
        String function = this.mute ? "mute" : "unMute";
        ((WebPlayerBridge) playerBridge).callFunction(((WebPlayerBridge) playerBridge).webView, function, new Object[0]);
    }
}
