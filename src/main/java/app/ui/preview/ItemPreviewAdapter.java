/*
 * Shows an item's previews as snapping pages in one position range. Style videos for items come
 * first, then YouTube videos, then images. The view type picks one of three layouts in
 * onCreateViewHolder, and the holder's class picks how onBindViewHolder fills it. Each style-video
 * bind builds its own ExoPlayer, which is released when that holder is recycled. Attaching and
 * detaching a page switches playback on any PlaybackHolder, so only the pages on screen play.
 */
package app.ui.preview;

import android.view.LayoutInflater;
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

import tasks.StyleRevealTask;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import json.JsonUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.utils.ImageRequests;
import imagecallbacks.ImageLoadCallback;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;
import com.welbelix.standartstats.util.dataclasses.ItemPreviewVideo;
import com.welbelix.standartstats.util.views.AnimatedImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import databinding.TwoViewRowBinding;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.PagerSnapHelper;

import databinding.VideoPageBinding;

public final class ItemPreviewAdapter extends BaseAdapter {
	public final RecyclerView recyclerView;
	/**
	 * Image URL strings. They take the last positions, after all items and video ids.
	 */
	public final ArrayList images;
	
	/**
	 * Not checked for null here, but getItemCount reads its size, so it must be non-null.
	 */
	public final List itemsWithPreview;
	public final ArrayList ytVideoIds;
	
	public ItemPreviewAdapter(RecyclerView recyclerView, ArrayList images, ArrayList itemsWithPreview, ArrayList ytVideoIds) {
		Intrinsics.checkNotNullParameter(images, "images");
		Intrinsics.checkNotNullParameter(ytVideoIds, "ytVideoIds");
		
		this.recyclerView = recyclerView;
		this.images = images;
		this.itemsWithPreview = itemsWithPreview;
		this.ytVideoIds = ytVideoIds;
		// Scrolling settles on one page at a time. A RecyclerView that already has a fling
		// listener throws IllegalStateException here, so two of these adapters can't share one
		// list.
		new PagerSnapHelper().attachToRecyclerView(recyclerView);
	}
	
	@Override
	public final int getItemCount() {
		List list = this.itemsWithPreview;
		// For example, 2 items, 1 video id and 3 images give 6 pages.
		return this.images.size() + this.ytVideoIds.size() + list.size();
	}
	
	// 0: item style video, 1: YouTube video, 2: image
	@Override
	public final int getItemViewType(int position) {
		List list = this.itemsWithPreview;
		// With 2 items and 1 video id, positions 0 and 1 are type 0, position 2 is type 1, and
		// positions 3 to 5 are type 2.
		if(position < list.size()) return 0;
			if(position < this.ytVideoIds.size() + list.size()) return 1;
				return 2;
	}
	
	@Override
	public final void onBindViewHolder(ViewHolder baseViewHolder, int position) {
		String string;
		List list = this.itemsWithPreview;
		// The branch follows the holder class, and onCreateViewHolder builds each class for
		// exactly one view type.
		if(baseViewHolder instanceof VariantSelection) {
			VariantSelection variantSelection = (VariantSelection) baseViewHolder;
			// Style-video positions come first, so the position indexes the item list directly.
			FortniteItem fortniteItem = (FortniteItem)list.get(position);
			Intrinsics.checkNotNullParameter(fortniteItem, "item");
			
			// The selection starts as a mutable copy of the item's default style combination, so
			// later style picks can change it.
			variantSelection.selectedVariants = MapsKt.toMutableMap(fortniteItem.getDefaultStyleCombinationMap());
			final VideoPageBinding binding = variantSelection.binding;
			// A new player is built on each bind and released only in onViewRecycled.
			ExoPlayer videoPlayer = new ExoPlayer.Builder((binding.getRoot()).getContext()).build();
			variantSelection.player = videoPlayer;
			SurfaceView surfaceView = (SurfaceView) binding.videoView;
			// The player draws into the page's surface view.
			videoPlayer.setVideoSurfaceView(surfaceView);
			// The video loops.
			videoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
			// The video fills the surface, cropped where the aspect ratios differ.
			videoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
			variantSelection.setPlaying(true);
			videoPlayer.addListener(new VideoSizeListener(variantSelection));
			Map selectedVariants = variantSelection.selectedVariants;
			// This lateinit-style guard can't throw here, because selectedVariants was assigned
			// just above.
			if (selectedVariants == null) {
				Intrinsics.throwUninitializedPropertyAccessException("selectedVariants");
				throw null;
			}
			// If the item has no video for the current combination, or the video has no URL,
			// nothing is loaded and the surface stays empty.
			ItemPreviewVideo video = fortniteItem.getVideo(selectedVariants);
			if (video != null) {
				string = video.getVideoUrl();
				if (string != null) {
					variantSelection.loadVideo(string);
				}
			}
			ImageView imageView = binding.soundToggle;
			Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivSoundToggle");
			// The sound toggle is hidden for skins.
			imageView.setVisibility((fortniteItem.getItemType() == CosmeticType.SKIN) ? View.GONE : View.VISIBLE);
			binding.soundToggle.setOnClickListener(new listeners.ScreenClickListener(12, variantSelection));
			RecyclerView recyclerView = (RecyclerView) binding.styles;
			Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvStyles");
			// The style picker shows only when the item has more than one video to choose between.
			recyclerView.setVisibility((fortniteItem.getVideos().size() > 1) ? View.VISIBLE : View.GONE);
			RecyclerView recyclerView2 = (RecyclerView) binding.styles;
			Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rvStyles");
			if (recyclerView2.getVisibility() == View.VISIBLE) {
				// The task is posted, so it runs after this bind returns. It gets the holder, the
				// code 5 and the item.
				binding.getRoot().post(new StyleRevealTask(variantSelection, 5, fortniteItem));
			}
			
		} else {
			boolean b = baseViewHolder instanceof VideoBackgroundHolder;
			List list2 = this.ytVideoIds;
			if(b) {
				VideoBackgroundHolder youTubeHolder = (VideoBackgroundHolder) baseViewHolder;
				// The index skips the items. For example, with 2 items, position 2 reads
				// ytVideoIds[0].
				Object o = list2.get(position - list.size());
				Intrinsics.checkNotNullExpressionValue(o, "ytVideoIds[position - itemsWithPreview.size]");
				((YouTubePlayerView)youTubeHolder.binding.videoView).getYouTubePlayerWhenReady(new LoadVideoAction((String)o, youTubeHolder));
			} else if(baseViewHolder instanceof ImageViewHolderItem) {
				ImageViewHolderItem imageViewHolderItem = (ImageViewHolderItem) baseViewHolder;
				// The index skips the items and the video ids. For example, with 2 items and 1 id,
				// position 3 reads images[0].
				Object o = this.images.get(position - list.size() - list2.size());
				Intrinsics.checkNotNullExpressionValue(o, "images[position - itemsW\u2026w.size - ytVideoIds.size]");
				String string2 = (String) o;
				TwoViewRowBinding data = imageViewHolderItem.binding;
				AnimatedImageView imageView2 = (AnimatedImageView) data.secondaryView;
				Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivImage");
				
				// Request the image at half the width of the list
				String url = string2+"?width="+(imageViewHolderItem.adapter.recyclerView.getMeasuredWidth() / 2);
				Intrinsics.checkNotNullParameter(url, "url");
				// The download icon shows until the load callback replaces it.
				imageView2.setImageResource(R.drawable.ic_download);
				
				String cleanedUrl = JsonUtils.cleanUrl(url);
				Integer parsed;
				int size;
				// The cleaned URL is used as a size only when it parses as a whole integer. A null
				// or non-numeric result falls back to 512.
				if (cleanedUrl != null && (parsed = StringsKt.toIntOrNull(cleanedUrl)) != null) {
					size = parsed;
				} else {
					size = 512;
				}
				
				Picasso imageLoader = Picasso.get();
				Intrinsics.checkNotNullExpressionValue(imageLoader, "get()");
				RequestCreator request = ImageRequests.loadImage(imageLoader, url);
				// The download placeholder set above stays until the image arrives.
				request.noPlaceholder();
				ImageRequests.applyCachePolicy(request);
				// The callback gets the view, the size worked out above and the URL with its width
				// query.
				request.into(imageView2, new ImageLoadCallback(imageView2, size, url));
				
				((ImageView)data.primaryView).setOnClickListener(new ActionClickListener(imageViewHolderItem, 11, string2));
			}
		}
	}
	@Override
	public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
		Intrinsics.checkNotNullParameter(recyclerView, "parent");
		// View type 0 is a style video, 1 is a YouTube video, and any other value is an image.
		if(viewType != 0) {
			if (viewType != 1) {
				View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_big_item_image, recyclerView, false);
				// id always holds the last child looked up, so the exception names the first
				// required view that is missing.
				int id = R.id.iv_download;
				ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
				if (imageView != null) {
					id = R.id.iv_image;
					AnimatedImageView imageView2 = (AnimatedImageView) ViewBindings.findChildViewById(view, id);
					if (imageView2 != null) {
						return new ImageViewHolderItem(this, new TwoViewRowBinding((FrameLayout) view, imageView, imageView2, 6));
					}
				}
				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
			} else {
				View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_yt_video, recyclerView, false);
				int id = R.id.fl_cutout;
				FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
				if (frameLayout != null) {
					id = R.id.iv_sound_toggle;
					ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
					if (imageView != null) {
						id = R.id.ll_video_loading;
						LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
						if (linearLayout != null) {
							id = R.id.ytp_player;
							YouTubePlayerView youTubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(view, id);
							if (youTubePlayerView != null) {
								// The same binding class serves both video layouts, with different
								// view types in its slots. That is why the bind code casts
								// videoView and styles for each holder class.
								VideoPageBinding itemPreviewBinding = new VideoPageBinding((MaterialCardView) view, frameLayout, imageView, linearLayout, youTubePlayerView, 15);
								return new VideoBackgroundHolder(itemPreviewBinding);
							}
						}
					}
				}
				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
			}
		} else {
			View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_style_video, recyclerView, false);
			int id = R.id.fl_surface_view_container;
			FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
			if (frameLayout != null) {
				id = R.id.iv_sound_toggle;
				ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
				if (imageView != null) {
					id = R.id.rv_styles;
					RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
					if (recyclerView2 != null) {
						id = R.id.sv_video;
						SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(view, id);
						if (surfaceView != null) {
							VideoPageBinding itemPreviewBinding = new VideoPageBinding((MaterialCardView) view, frameLayout, imageView, recyclerView2, surfaceView, 13);
							return new VariantSelection(itemPreviewBinding);
						}
					}
				}
			}
			throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		}
	}
	
	@Override
	public final void onViewAttachedToWindow(ViewHolder baseViewHolder) {
		// Together with the detach hook below, this plays only pages that are attached to the
		// window, so a page scrolled away is paused.
		if(baseViewHolder instanceof PlaybackHolder) {
			((PlaybackHolder) baseViewHolder).setPlaying(true);
		}
	}
	
	@Override
	public final void onViewDetachedFromWindow(ViewHolder baseViewHolder) {
		if(baseViewHolder instanceof PlaybackHolder) {
			((PlaybackHolder) baseViewHolder).setPlaying(false);
		}
	}
	
	@Override
	public final void onViewRecycled(ViewHolder baseViewHolder) {
		Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
		// Only style-video holders release anything here. This frees the ExoPlayer built in
		// onBindViewHolder.
		if (baseViewHolder instanceof VariantSelection) {
			((VariantSelection) baseViewHolder).release();
		}
	}
}
