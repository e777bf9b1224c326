package app.battery.handlers;

import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.prilanix.batterymeter.services.BatteryService;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reports to every listener the position and duration captured when the task
 * was created.
 */
public final class PlaybackUpdateTask {
    public final BatteryService service;
    public final MediaController controller;
    public final long position;
    public final long duration;

    public PlaybackUpdateTask(BatteryService batteryService, MediaController mediaController, long position, long duration) {
        this.service = batteryService;
        this.controller = mediaController;
        this.position = position;
        this.duration = duration;
    }

    public final Object invoke() {
        ArrayList arrayList = this.service.callbacks;
        MediaController mediaController = this.controller;
        long position = this.position;
        long duration = this.duration;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BatteryListener batteryListener = (BatteryListener) it.next();
            // The play state is read live for each listener rather than captured. A null state
            // counts as not playing.
            PlaybackState playbackState = mediaController.getPlaybackState();
            batteryListener.onPlaybackChanged(position, duration, playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING);
        }
        return Unit.INSTANCE;
    }
}
