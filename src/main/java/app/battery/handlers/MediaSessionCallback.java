package app.battery.handlers;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.prilanix.batterymeter.services.BatteryService;

import kotlinx.coroutines.Job;

import java.util.ArrayList;

/**
 * Forwards media session changes from the controller to BatteryService.
 */
public final class MediaSessionCallback extends MediaController.Callback {
    public final BatteryService service;

    public MediaSessionCallback(BatteryService batteryService) {
        super();
        this.service = batteryService;
    }

    @Override
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        super.onMetadataChanged(mediaMetadata);
        // Null metadata is ignored here, while the playback path may pass null metadata to
        // updateTrackInfo.
        if (mediaMetadata != null) {
            BatteryService batteryService = this.service;
            int i = BatteryService.ZERO_VALUE;
            batteryService.updateTrackInfo(mediaMetadata);
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        Integer num;
        MediaMetadata metadata;
        super.onPlaybackStateChanged(playbackState);
        // A null state matches none of the checks below, so it takes the generic refresh path.
        if (playbackState != null) {
            num = Integer.valueOf(playbackState.getState());
        } else {
            num = null;
        }
        BatteryService batteryService = this.service;
        // 1 = stopped, 0 = none, 7 = error: the session no longer plays anything
        if ((num == null || num.intValue() != 1) && ((num == null || num.intValue() != 0) && (num == null || num.intValue() != 7))) {
            // 3 = playing
            if (num == null || num.intValue() != 3) {
                // 2 = paused
                if (num == null || num.intValue() != 2) {
                    // Every other state, including null and buffering, refreshes playback and
                    // track info and leaves mediaJob alone.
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
                MediaController mediaController2 = batteryService.mediaController;
                if (mediaController2 != null) {
                    metadata = mediaController2.getMetadata();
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
            // Playing: both playback and track info are refreshed.
            batteryService.startMediaObserver(batteryService.mediaController);
            MediaController mediaController4 = batteryService.mediaController;
            if (mediaController4 != null) {
                metadata = mediaController4.getMetadata();
            } else {
                metadata = null;
            }
            batteryService.updateTrackInfo(metadata);
            return;
        }
        // A session that has ended clears trackInfo and sends each listener null.
        // onSessionDestroyed repeats these steps and must stay in step with this branch.
        Job mediaJob2 = batteryService.mediaJob;
        if (mediaJob2 != null) {
            mediaJob2.cancel(null);
        }
        batteryService.trackInfo = null;
        for (BatteryListener batteryListener : (ArrayList<BatteryListener>) batteryService.callbacks) {
            batteryListener.onSessionChanged(null);
        }
    }

    @Override
    public final void onSessionDestroyed() {
        // Same teardown as the stopped, none and error states.
        super.onSessionDestroyed();
        BatteryService batteryService = this.service;
        Job mediaJob = batteryService.mediaJob;
        if (mediaJob != null) {
            mediaJob.cancel(null);
        }
        batteryService.trackInfo = null;
        for (BatteryListener batteryListener : (ArrayList<BatteryListener>) batteryService.callbacks) {
            batteryListener.onSessionChanged(null);
        }
    }
}
