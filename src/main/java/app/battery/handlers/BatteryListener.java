/*
 * Callback contract for registered listeners: battery level and charging, charge and discharge
 * limits, current, screen and power events, media playback and track changes, notification lists,
 * and service stop.
 */
package app.battery.handlers;

import android.content.Intent;

import app.model.TrackInfo;

import java.util.ArrayList;

public interface BatteryListener {
    void onBatteryChanged(String percentText, float percent, boolean isCharging);

    void onChargeLimitReached(int limit);

    void onUserPresent();

    void onIntentReceived(Intent intent);

    void onCurrentChanged(int currentMa);

    void onServiceStopped();

    void onPlaybackChanged(long position, long duration, boolean isPlaying);

    void onNotificationsChanged(ArrayList notifications);

    void onScreenOn();

    void onPowerDisconnected();

    void onTrackChanged(TrackInfo trackInfo);

    void onDischargeLimitReached(int limit);
}
