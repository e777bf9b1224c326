package app.battery.handlers;

import android.content.Intent;

import app.model.TrackInfo;

import java.util.ArrayList;

/**
 * Receives state changes from BatteryService. Several calls are made from coroutines launched by
 * the service.
 */
public interface BatteryListener {
    void onBatteryChanged(String remainingTime, float percent, boolean isCharging);

    void onChargeChanged(int chargePlug);

    void onClosed();

    void onIntentReceived(Intent intent);

    void onLevelChanged(int level);

    void onMetadataUpdated();

    void onPlaybackChanged(long position, long duration, boolean isPlaying);

    void onQueueChanged(ArrayList queueItems);

    void onRefresh();

    void onReset();

    /**
     * Receives null when the media session stops, errors or is destroyed.
     */
    void onSessionChanged(TrackInfo metadata);

    void onStateChanged(int state);
}
