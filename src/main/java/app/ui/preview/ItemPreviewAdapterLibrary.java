/*
 * Builds a VideoPlayer for a VariantSelection and connects it to the binding's video view. The
 * player is made from a builder that can be used only once, stored in variantSelection.player, and
 * then read back from that field for each later step. Those steps attach the SurfaceView's holder
 * as the video output, set a state value of 2, set a scaling mode of 2, mark playback active and
 * add a PlayerStateListener. Every step on the player calls verifyApplicationThread first, so the
 * method has to run on the player's application thread.
 */
package app.ui.preview;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.account.ui.ActionClickListener;
import app.cosmetics.CosmeticType;

import events.PlayerEvent;
import tasks.StyleRevealTask;


import checks.Assertions;
import jsonutil.JsonUtils;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import handlers.HandlerWrapper;
import handlers.MessageBuilder;
import imagehelpers.ImageRequests;
import imagecallbacks.ImageLoadCallback;

import com.google.android.material.card.MaterialCardView;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;
import com.welbelix.standartstats.util.dataclasses.ItemPreviewVideo;
import com.welbelix.standartstats.util.views.AnimatedImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import databinding.TwoViewRowBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import player.VideoPlayer;
import player.VideoPlayerBuilder;

import databinding.VideoPageBinding;


/**
 * Not built (to be listed in the pom's app.excluded): media3 ExoPlayerImpl internals that had been
 * inlined into ItemPreviewAdapter.onBindViewHolder (ExoPlayer.Builder.build, setVideoSurfaceHolder,
 * setRepeatMode, setVideoScalingMode, addListener). Moved here unchanged; the adapter now makes the
 * same calls through ExoPlayer's public API.
 */
final class ItemPreviewAdapterLibrary {
	/**
	 * Any player already in variantSelection.player is replaced without being released here, and
	 * nothing checks whether that field was empty.
	 */
	final void bindStyleVideo(VariantSelection variantSelection, VideoPageBinding binding) {
			final VideoPlayerBuilder build = new VideoPlayerBuilder((binding.getRoot()).getContext());
			// The builder is single-use: checkState throws if built is already true. A fresh
			// builder passes, and setting built afterwards makes any second build from it fail.
			Assertions.checkState(!build.built);
			build.built = true;
			VideoPlayer videoPlayer = new VideoPlayer(build);
			variantSelection.player = videoPlayer;
			SurfaceView surfaceView = (SurfaceView) binding.videoView;
			videoPlayer.verifyApplicationThread();
			SurfaceHolder holder;
			// A missing videoView gives a null holder, and the player then takes the branch that
			// leaves it with no surface.
			if (surfaceView == null)
				holder = null;
			else
				holder = surfaceView.getHolder();
			videoPlayer.verifyApplicationThread();
			// With no holder, the player's surface is cleared and it is told the video area is 0
			// by 0.
			if (holder == null) {
				videoPlayer.verifyApplicationThread();
				videoPlayer.clearVideoSurface();
				videoPlayer.setVideoSurfaceInternal(null);
				videoPlayer.setVideoDimensions(0, 0);
			} else {
				// Any earlier surface is cleared before the new holder is attached. The callback
				// is registered so that the player hears about later changes to the surface.
				videoPlayer.clearVideoSurface();
				videoPlayer.surfaceHolderAttached = true;
				videoPlayer.surfaceHolder = holder;
				holder.addCallback(videoPlayer.surfaceHolderCallback);
				final Surface surface = holder.getSurface();
				// A surface that does not exist yet or is not valid is reported as 0 by 0 until
				// the holder callback brings a real one. A valid 1080 by 1920 frame, for example,
				// is passed as setVideoDimensions(1080, 1920).
				if (surface != null && surface.isValid()) {
					videoPlayer.setVideoSurfaceInternal(surface);
					final Rect surfaceFrame = holder.getSurfaceFrame();
					videoPlayer.setVideoDimensions(surfaceFrame.width(), surfaceFrame.height());
				} else {
					videoPlayer.setVideoSurfaceInternal(null);
					videoPlayer.setVideoDimensions(0, 0);
				}
			}
			VideoPlayer videoPlayer2 = variantSelection.player;
			// player was assigned a few lines above, so this uninitialized-property throw cannot
			// fire here.
			if (videoPlayer2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("player");
				throw null;
			}
			videoPlayer2.verifyApplicationThread();
			// Nothing is done when the state is already 2. Otherwise the new value is stored,
			// message 11 with argument 2 goes to the internal handler, event 8 is queued, and the
			// queued events are flushed only after updateStateAndNotify.
			if (videoPlayer2.playbackState != 2) {
				videoPlayer2.playbackState = 2;
				HandlerWrapper handlerWrapper = videoPlayer2.internal.handlerWrapper;
				MessageBuilder messageBuilder = HandlerWrapper.obtainMessageBuilder();
				messageBuilder.message = handlerWrapper.handler.obtainMessage(11, 2, 0);
				messageBuilder.sendToTarget();
				videoPlayer2.listeners.sendEvent(8, new PlayerEvent());
				videoPlayer2.updateStateAndNotify();
				videoPlayer2.listeners.flushEvents();
			}
			final VideoPlayer player = variantSelection.player;
			if (player == null) {
				Intrinsics.throwUninitializedPropertyAccessException("player");
				throw null;
			}
			player.verifyApplicationThread();
			// The scaling mode is stored on the player and also sent to the renderers, so both see
			// the same value 2.
			player.videoScalingMode = 2;
			player.sendMessageToRenderers(2, 4, 2);
			variantSelection.setPlaybackActive(true);
			VideoPlayer videoPlayer3 = variantSelection.player;
			if (videoPlayer3 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("player");
				throw null;
			}
			// The listener is added last, after playback has been marked active.
			videoPlayer3.listeners.add(new PlayerStateListener(variantSelection));
	}
}
