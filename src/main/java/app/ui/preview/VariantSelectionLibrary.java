/*
 * Drives a VideoPlayer's internals directly: it starts or pauses playback, sets the volume to full
 * or zero, replaces the playlist with one URL and prepares it, and stops playback. Each method
 * reads the player field and throws the Kotlin uninitialized-property exception while it is null,
 * so the field must be assigned before any call. loadVideo builds a MediaEntry from the URL and
 * turns it into sources through the player's sourceFactory. It then clears the existing holders,
 * reshapes the shuffle order, computes a masked PlaybackState for the new timeline, sends the
 * sources to the internal handler and publishes that state. Finally it prepares the player when
 * the state's phase is 1.
 */
package app.ui.preview;

import android.net.Uri;
import android.util.Pair;
import android.widget.ImageView;

import androidx.media3.common.IllegalSeekPositionException;

import checks.Checks;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lists.BaseList;
import lists.FixedList;
import lists.ListIter;

import media.ClipBuilder;
import media.ClipSettings;
import media.DrmBuilder;
import media.DrmSettings;
import media.LiveSettings;
import media.LocalSettings;
import media.MediaEntry;
import media.MediaInfo;
import media.MediaTimeline;
import media.PeriodInfo;
import media.RequestInfo;
import media.WindowInfo;

import mediasource.PeriodKey;
import mediasource.ShuffleSequence;
import mediasource.SourceNode;
import mediasource.TrackGroups;

import playback.HolderSnapshot;
import playback.PlaybackState;
import playback.PlayerInternal;
import playback.SetSourcesMessage;
import playback.SourceHolder;
import playback.SourceTimeline;
import playback.VideoPlayer;
import playback.VolumeChangedEvent;

import playerutil.HandlerProxy;
import playerutil.MediaUtil;
import playerutil.PendingMessage;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import selection.SelectionResult;

import text.CueSnapshot;


/**
 * Not built (to be listed in the pom's app.excluded): media3 ExoPlayerImpl internals that had been
 * inlined into VariantSelection (setPlayWhenReady, setVolume, setMediaItem + prepare, stop). Moved
 * here unchanged; VariantSelection now makes the same calls through ExoPlayer's public API.
 */
final class VariantSelectionLibrary {
    /**
     * The player every method acts on; while it is null, each method fails with an
     * uninitialized-property exception rather than a NullPointerException.
     */
    public VideoPlayer player;

    // setPlayWhenReady(true) / setPlayWhenReady(false)
    final void onMuteChanged(boolean active) {
        // With active true, the audio focus is updated with play-when-ready true and its command
        // is passed on; any command other than 1 goes with a second argument of 2, otherwise 1.
        if (active) {
            VideoPlayer videoPlayer = this.player;
            if (videoPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            videoPlayer.checkThread();
            videoPlayer.checkThread();
            // The current phase goes to the audio focus, so its command depends on both the phase
            // and the requested flag.
            int phase = videoPlayer.state.phase;
            int command = videoPlayer.audioFocus.update(phase, true);
            videoPlayer.applyPlayWhenReady(command, command != 1 ? 2 : 1, true);
        } else {
            VideoPlayer videoPlayer = this.player;
            if (videoPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            videoPlayer.checkThread();
            videoPlayer.checkThread();
            int phase = videoPlayer.state.phase;
            // Pausing passes 1 as the second argument whatever command the audio focus returns.
            videoPlayer.applyPlayWhenReady(videoPlayer.audioFocus.update(phase, false), 1, false);
        }
    }

    // setVolume
    final void setMuted(boolean muted) {
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        // Muting maps to volume 0 and unmuting to 1; the clamp keeps any value within [0, 1].
        float requested = muted ? 0.0F : 1.0F;
        videoPlayer.checkThread();
        float volume = MediaUtil.clamp(requested, 0.0F, 1.0F);
        // Only a changed volume reaches the renderers and listeners, so after the first
        // setMuted(true), repeated calls send nothing.
        if (videoPlayer.volume != volume) {
            videoPlayer.volume = volume;
            // Renderers get the volume multiplied by the audio focus's volumeScale, while the
            // field keeps the unscaled value; with volumeScale 0.2 and unmuted, renderers get 0.2
            // and the field stores 1.0.
            videoPlayer.sendToRenderers(1, 2, videoPlayer.audioFocus.volumeScale * volume);
            VolumeChangedEvent event = new VolumeChangedEvent(volume);
            videoPlayer.listeners.queueEvent(22, event);
        }
    }

    // setMediaItem + prepare
    final void loadVideo(String url) {
        // Replaces whatever the player holds with a single entry for url and then prepares it;
        // checkThread runs before the playlist is touched, so this must be called on the player's
        // thread.
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        MediaEntry emptyEntry = MediaEntry.EMPTY_ENTRY;
        ClipBuilder clipBuilder = new ClipBuilder();
        DrmBuilder drmBuilder = new DrmBuilder();
        List streamKeys = Collections.emptyList();
        FixedList subtitles = FixedList.EMPTY_LIST;
        RequestInfo requestInfo = RequestInfo.DEFAULT_REQUEST;
        Uri uri = Uri.parse(url);
        // A DRM license without a scheme is rejected, and DrmSettings is built only when the
        // builder has a scheme.
        Checks.require(drmBuilder.license == null || drmBuilder.scheme != null);
        LocalSettings localSettings;
        // Local settings exist only for a parsed URI; a null URI leaves the entry without them.
        if (uri != null) {
            localSettings = new LocalSettings(uri, null, drmBuilder.scheme != null ? new DrmSettings(drmBuilder) : null, null,
                    streamKeys, null, subtitles, null, -9223372036854775807L);
        } else {
            localSettings = null;
        }
        FixedList entries = BaseList.single(new MediaEntry("", new ClipSettings(clipBuilder), localSettings,
                new LiveSettings(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                -3.4028235E38F), MediaInfo.EMPTY_INFO, requestInfo));
        videoPlayer.checkThread();
        ArrayList sources = new ArrayList<>();
        // Each entry becomes one source through the player's sourceFactory, keeping the entry
        // order.
        for (int i = 0; i < entries.count; i++) {
            MediaEntry entry = (MediaEntry) entries.get(i);
            sources.add(videoPlayer.sourceFactory.create(entry));
        }
        // replace the whole playlist with the new sources
        videoPlayer.checkThread();
        videoPlayer.windowIndexOf(videoPlayer.state);
        videoPlayer.currentPosition();
        // pendingOps is raised once for this playlist change; preparation below raises it again,
        // separately, only when it sends its own message.
        videoPlayer.pendingOps++;
        // Every old holder is removed, going from the last index down, so no remove shifts the
        // elements still to be removed.
        if (!videoPlayer.holders.isEmpty()) {
            int size = videoPlayer.holders.size();
            for (int i = size - 1; i >= 0; i--) {
                videoPlayer.holders.remove(i);
            }
            ShuffleSequence oldShuffle = videoPlayer.shuffle;
            int[] order = oldShuffle.order;
            // The old indexes 0..size-1 are dropped from the shuffle order, so it gets shorter by
            // size, and indexes at or above size move down by size; e.g. order [3,1,0,2] with size
            // 2 drops 1 and 0 and yields [1,0].
            int[] newOrder = new int[order.length - size];
            int removed = 0;
            for (int i = 0; i < order.length; i++) {
                int index = order[i];
                if (index >= 0 && index < size) {
                    removed++;
                } else {
                    int target = i - removed;
                    if (index >= 0) {
                        index -= size;
                    }
                    newOrder[target] = index;
                }
            }
            // The new sequence is seeded from the old sequence's random, continuing one chain of
            // random values instead of starting an unrelated one.
            videoPlayer.shuffle = new ShuffleSequence(newOrder, new Random(oldShuffle.random.nextLong()));
        }
        ArrayList newHolders = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            // Each source is wrapped in a holder that uses the player's lazyPreparation flag, and
            // a snapshot of the holder's uid and source goes into the player's holder list at the
            // same index.
            SourceHolder holder = new SourceHolder((SourceNode) sources.get(i), videoPlayer.lazyPreparation);
            newHolders.add(holder);
            videoPlayer.holders.add(i, new HolderSnapshot(holder.holderUid, holder.source));
        }
        // The shuffle is resized to the new holder count before the timeline is built from holders
        // and shuffle together.
        videoPlayer.shuffle = videoPlayer.shuffle.withCount(newHolders.size());
        SourceTimeline timeline = new SourceTimeline(videoPlayer.holders, videoPlayer.shuffle);
        if (!timeline.isEmpty() && -1 >= timeline.windowCount) {
            throw new IllegalSeekPositionException();
        }
        // firstWindow is the start window of the new timeline; on an empty timeline the masking
        // window is set to it and the masking position to 0.
        int firstWindow = timeline.firstWindowIndex(false);
        PlaybackState oldState = videoPlayer.state;
        Pair pair;
        if (timeline.isEmpty()) {
            videoPlayer.maskingWindow = firstWindow;
            videoPlayer.maskingPosition = 0L;
            pair = null;
        } else {
            int windowIndex;
            long startPosition;
            // When firstWindow lies inside the timeline, the sentinel start position is passed;
            // otherwise the first window's defaultPosition is filled in and converted to
            // milliseconds.
            if (firstWindow != -1 && firstWindow < timeline.windowCount) {
                windowIndex = firstWindow;
                startPosition = -9223372036854775807L;
            } else {
                windowIndex = timeline.firstWindowIndex(false);
                WindowInfo window = videoPlayer.window;
                timeline.fillWindow(windowIndex, window, 0L);
                startPosition = MediaUtil.toMillis(window.defaultPosition);
            }
            // The pair holds the period uid (first) and the position in microseconds within that
            // period (second) for the chosen window.
            pair = timeline.periodPosition(videoPlayer.window, videoPlayer.period, windowIndex, MediaUtil.toMicros(startPosition));
        }
        // A non-empty timeline must produce a pair, because the branch below reads pair.first and
        // pair.second.
        Checks.ensure(timeline.isEmpty() || pair != null);
        MediaTimeline oldTimeline = oldState.timeline;
        // The content position is taken from the old state before it is replaced; it is later
        // compared with the new position to decide how the buffered state carries over.
        long contentPosition = videoPlayer.contentPosition(oldState);
        PlaybackState newState = oldState.withTimeline(timeline);
        update: {
            // An empty timeline puts the state on the placeholder period at the masking position,
            // with empty tracks and selection and a buffered position equal to that position.
            if (timeline.isEmpty()) {
                PeriodKey placeholder = PlaybackState.PLACEHOLDER_ID;
                long position = MediaUtil.toMicros(videoPlayer.maskingPosition);
                newState = newState.withPosition(placeholder, position, position, position, 0L, TrackGroups.EMPTY_GROUPS, videoPlayer.emptySelection, FixedList.EMPTY_LIST).withLoadingPeriod(placeholder);
                newState.bufferedPosition = newState.position;
            } else {
                Object oldUid = newState.periodId.periodUid;
                int sdk = MediaUtil.SDK;
                // A different period uid means the old tracks, selection and metadata no longer
                // apply.
                boolean periodChanged = !oldUid.equals(pair.first);
                PeriodKey periodId;
                if (periodChanged) {
                    periodId = new PeriodKey(pair.first);
                } else {
                    periodId = newState.periodId;
                }
                long newPosition = (Long) pair.second;
                long oldPosition = MediaUtil.toMicros(contentPosition);
                if (!oldTimeline.isEmpty()) {
                    // The old position is reduced by the old period's offsetInWindow, so both
                    // positions are measured within a period before they are compared.
                    oldPosition -= oldTimeline.periodByUid(oldUid, videoPlayer.period).offsetInWindow;
                }
                // There are three cases. In the same period at the same position, the position is
                // kept and buffering runs to the period's duration. In the same period at a later
                // position, the buffered duration shrinks by the jump. A new period or an earlier
                // position resets to the new position with nothing buffered.
                if (!periodChanged && newPosition >= oldPosition) {
                    if (newPosition == oldPosition) {
                        // If the loading period lies in the same window as the current period, the
                        // state is kept unchanged by leaving the update block.
                        int loadingIndex = timeline.indexOfPeriod(newState.loadingPeriodId.periodUid);
                        if (loadingIndex != -1) {
                            PeriodInfo loadingPeriod = videoPlayer.period;
                            timeline.fillPeriod(loadingIndex, loadingPeriod, false);
                            int loadingWindow = loadingPeriod.windowIndex;
                            Object uid = periodId.periodUid;
                            PeriodInfo currentPeriod = videoPlayer.period;
                            timeline.periodByUid(uid, currentPeriod);
                            if (loadingWindow == currentPeriod.windowIndex) {
                                break update;
                            }
                        }
                        timeline.periodByUid(periodId.periodUid, videoPlayer.period);
                        long duration;
                        // An ad period uses the duration of that ad, found by its group and index;
                        // other periods use the period duration.
                        if (periodId.isAd()) {
                            duration = videoPlayer.period.adDuration(periodId.adGroup, periodId.adIndex);
                        } else {
                            duration = videoPlayer.period.duration;
                        }
                        newState = newState.withPosition(periodId, newState.position, newState.position, newState.requestedContentPosition, duration - newState.position, newState.trackGroups, newState.selection, newState.metadata).withLoadingPeriod(periodId);
                        newState.bufferedPosition = duration;
                    } else {
                        Checks.require(!periodId.isAd());
                        // Example: 5,000,000 µs buffered and a jump of 2,000,000 µs leaves
                        // 3,000,000; a jump larger than what was buffered gives 0, never a
                        // negative value.
                        long bufferedDuration = Math.max(0L, newState.bufferedDuration - (newPosition - oldPosition));
                        long bufferedPosition = newState.bufferedPosition;
                        // The buffered position moves only when the loading period is the playing
                        // period; otherwise the old buffered position stays.
                        long newBufferedPosition = newState.loadingPeriodId.equals(newState.periodId) ? newPosition + bufferedDuration : bufferedPosition;
                        newState = newState.withPosition(periodId, newPosition, newPosition, newPosition, bufferedDuration, newState.trackGroups, newState.selection, newState.metadata);
                        newState.bufferedPosition = newBufferedPosition;
                    }
                } else {
                    Checks.require(!periodId.isAd());
                    // A period change drops the old track groups, selection and metadata; in the
                    // same period with an earlier position they are kept.
                    TrackGroups trackGroups = periodChanged ? TrackGroups.EMPTY_GROUPS : newState.trackGroups;
                    SelectionResult selectionResult = periodChanged ? videoPlayer.emptySelection : newState.selection;
                    List metadata;
                    if (periodChanged) {
                        ListIter emptyIter = BaseList.EMPTY_ITER;
                        metadata = FixedList.EMPTY_LIST;
                    } else {
                        metadata = newState.metadata;
                    }
                    newState = newState.withPosition(periodId, newPosition, newPosition, newPosition, 0L, trackGroups, selectionResult, metadata).withLoadingPeriod(periodId);
                    newState.bufferedPosition = newPosition;
                }
            }
        }
        int phase = newState.phase;
        int bufferingPhase = 2;
        // A phase of 1 is kept, and so is any phase when firstWindow is -1; otherwise a start
        // window inside a non-empty timeline gives phase 2, and an empty timeline or out-of-range
        // window gives phase 4.
        if (firstWindow != -1 && phase != 1) {
            if (!timeline.isEmpty() && firstWindow < timeline.windowCount) {
                phase = 2;
            } else {
                phase = 4;
            }
        }
        PlaybackState maskedState = newState.withPhase(phase);
        PlayerInternal internal = videoPlayer.internal;
        long startPositionUs = MediaUtil.toMicros(-9223372036854775807L);
        ShuffleSequence shuffle = videoPlayer.shuffle;
        // The new holders, shuffle and start window go to the internal player as message 17, and
        // the masked state is published on this thread right after sending.
        internal.handler.message(17, new SetSourcesMessage(newHolders, shuffle, firstWindow, startPositionUs)).send();
        // The fourth argument is true only when the period uid changes and the old timeline was
        // not empty.
        videoPlayer.publishState(maskedState, 0, 1, !videoPlayer.state.periodId.periodUid.equals(maskedState.periodId.periodUid) && !videoPlayer.state.timeline.isEmpty(), 4, videoPlayer.positionOf(maskedState));
        // start preparing playback
        VideoPlayer preparedPlayer = this.player;
        if (preparedPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        preparedPlayer.checkThread();
        // Preparation re-applies the current play-when-ready flag, passing phase 2 to the audio
        // focus.
        boolean playWhenReady = preparedPlayer.playWhenReady();
        int command = preparedPlayer.audioFocus.update(2, playWhenReady);
        preparedPlayer.applyPlayWhenReady(command, playWhenReady && command != 1 ? 2 : 1, playWhenReady);
        PlaybackState currentState = preparedPlayer.state;
        // Only a state in phase 1 is prepared: its error is cleared, it moves to phase 4 for an
        // empty timeline or 2 otherwise, message 0 goes to the internal handler, and the result is
        // published.
        if (currentState.phase == 1) {
            PlaybackState clearedState = currentState.withError(null);
            PlaybackState preparingState = clearedState.withPhase(clearedState.timeline.isEmpty() ? 4 : bufferingPhase);
            preparedPlayer.pendingOps++;
            HandlerProxy handler = preparedPlayer.internal.handler;
            PendingMessage pendingMessage = HandlerProxy.obtainWrapper();
            pendingMessage.msg = handler.looperHandler.obtainMessage(0);
            pendingMessage.send();
            preparedPlayer.publishState(preparingState, 1, 1, false, 5, -9223372036854775807L);
        }
    }

    // stop
    final void stopPlayback() {
        // Stopping tells the audio focus about phase 1 with the current play-when-ready flag, then
        // stops with a null argument and builds a CueSnapshot with no cues at the current
        // position.
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        videoPlayer.checkThread();
        videoPlayer.audioFocus.update(1, videoPlayer.playWhenReady());
        videoPlayer.stopWith(null);
        FixedList emptyList = FixedList.EMPTY_LIST;
        long position = videoPlayer.state.position;
        new CueSnapshot(position, emptyList);
    }
}
