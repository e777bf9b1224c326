/*
 * Relays media session events to BatteryService. New metadata updates its track info. A playback
 * state change either restarts observation and refreshes the track from the service's controller,
 * or ends playback by cancelling the media job and clearing the track for every listener. Session
 * destruction takes the same clearing path. All state it touches lives on the service:
 * mediaController, mediaJob, trackInfo and callbacks.
 */
package app.battery.handlers;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.prilanix.batterymeter.services.BatteryService;

import kotlinx.coroutines.Job;

import java.util.ArrayList;

public final class MediaSessionCallback extends MediaController.Callback {
    public final BatteryService service;

    public MediaSessionCallback(BatteryService batteryService) {
        super();
        this.service = batteryService;
    }

    @Override
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        super.onMetadataChanged(mediaMetadata);
        // Null metadata is ignored here, while the state handler below may pass null to
        // updateTrackInfo.
        if (mediaMetadata != null) {
            BatteryService batteryService = this.service;
            batteryService.updateTrackInfo(mediaMetadata);
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        Integer state;
        MediaMetadata metadata;
        super.onPlaybackStateChanged(playbackState);
        // A null playback state stays null and falls into the refresh branch, not the clearing
        // one.
        if (playbackState != null) {
            state = Integer.valueOf(playbackState.getState());
        } else {
            state = null;
        }
        BatteryService batteryService = this.service;
        // Stopped, none and error: the session no longer plays anything.
        if ((state == null || state.intValue() != PlaybackState.STATE_STOPPED) && ((state == null || state.intValue() != PlaybackState.STATE_NONE) && (state == null || state.intValue() != PlaybackState.STATE_ERROR))) {
            // Example: STATE_BUFFERING is neither playing nor paused and reaches the innermost
            // branch, which only restarts observation and refreshes, as playing does.
            if (state == null || state.intValue() != PlaybackState.STATE_PLAYING) {
                if (state == null || state.intValue() != PlaybackState.STATE_PAUSED) {
                    // Observation restarts first. The metadata then comes from the service's
                    // controller rather than from this callback, and it is null when there is no
                    // controller.
                    batteryService.startMediaObserver(batteryService.mediaController);
                    MediaController mediaController = batteryService.mediaController;
                    if (mediaController != null) {
                        metadata = mediaController.getMetadata();
                    } else {
                        metadata = null;
                    }
                    batteryService.updateTrackInfo(metadata);
                    return;
                }
                batteryService.startMediaObserver(batteryService.mediaController);
                MediaController mediaController = batteryService.mediaController;
                if (mediaController != null) {
                    metadata = mediaController.getMetadata();
                } else {
                    metadata = null;
                }
                batteryService.updateTrackInfo(metadata);
                // On pause, mediaJob.cancel(null) runs after the refresh. The playing branch does not
                // call it.
                Job mediaJob = batteryService.mediaJob;
                if (mediaJob != null) {
                    mediaJob.cancel(null);
                }
                return;
            }
            batteryService.startMediaObserver(batteryService.mediaController);
            MediaController mediaController = batteryService.mediaController;
            if (mediaController != null) {
                metadata = mediaController.getMetadata();
            } else {
                metadata = null;
            }
            batteryService.updateTrackInfo(metadata);
            return;
        }
        // Stopped, none or error: the media job is cancelled first, then trackInfo is dropped and
        // each listener is told there is no track.
        Job mediaJob = batteryService.mediaJob;
        if (mediaJob != null) {
            mediaJob.cancel(null);
        }
        batteryService.trackInfo = null;
        // This iterates the live list, so a listener that changes callbacks inside onTrackChanged
        // gets a ConcurrentModificationException.
        for (BatteryListener batteryListener : (ArrayList<BatteryListener>) batteryService.callbacks) {
            batteryListener.onTrackChanged(null);
        }
    }

    @Override
    public final void onSessionDestroyed() {
        super.onSessionDestroyed();
        BatteryService batteryService = this.service;
        // Same teardown as the stopped branch of onPlaybackStateChanged.
        Job mediaJob = batteryService.mediaJob;
        if (mediaJob != null) {
            mediaJob.cancel(null);
        }
        batteryService.trackInfo = null;
        for (BatteryListener batteryListener : (ArrayList<BatteryListener>) batteryService.callbacks) {
            batteryListener.onTrackChanged(null);
        }
    }
}
