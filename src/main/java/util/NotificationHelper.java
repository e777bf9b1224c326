/*
 * Creates the app's notification channels and starts the battery service in the foreground.
 * Channels come in pairs: a factory sets the id, name and importance, and a setter adds the
 * description. A channel registered without running its setter has no description. The system and
 * the user's channel settings stay tied to each id.
 */
package util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * The app's notification channels (API 26+) and the foreground start of BatteryService. Each
 * build method makes a channel; its configure method sets the channel's description.
 */
public final class NotificationHelper {

    /** Starts the service as a foreground service; only called from API 26. */
    public static void startBatteryService(Context context, Intent intent) {
        // After this call the service must call startForeground within the system's time limit, or
        // the platform stops the app.
        context.startForegroundService(intent);
    }

    /** Nothing to prepare: each channel is made where it is posted to. */
    public static Object initChannels() {
        return null;
    }

    public static NotificationChannel createServiceChannel() {
        // Low importance means posts show without sound or heads-up. The platform keeps a
        // channel's importance once it is registered, so a new value here reaches only devices
        // where the channel does not exist yet.
        return new NotificationChannel("battery_service_channel", "Battery service", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setUpServiceChannel(NotificationChannel channel) {
        channel.setDescription("Battery status while discharging");
    }

    public static NotificationChannel createChargingChannel() {
        return new NotificationChannel("battery_charging_service_channel", "Charging service", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setUpChargingChannel(NotificationChannel channel) {
        channel.setDescription("Battery status while charging");
    }

    public static NotificationChannel createAlarmChannel() {
        // High importance, so alerts on this channel make sound and may appear as heads-up
        // notifications.
        return new NotificationChannel("battery_limit_channel", "Battery limit", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setUpAlarmChannel(NotificationChannel channel) {
        channel.setDescription("Alerts when the charge limit is reached");
    }

    public static NotificationChannel createAlertChannel() {
        return new NotificationChannel("battery_discharge_limit_channel", "Battery discharge limit", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setUpAlertChannel(NotificationChannel channel) {
        channel.setDescription("Alerts when the discharge limit is reached");
    }

    public static NotificationChannel buildBootChannel() {
        // The id is what the system keys on; changing it creates a new channel instead of updating
        // this one.
        return new NotificationChannel("4h534kjl53k4j53lk", "Device restarted", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * This is the setter that pairs with buildBootChannel, despite its generic name.
     */
    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Shown after a restart while monitoring is off");
    }

    public static NotificationChannel buildPowerChannel() {
        return new NotificationChannel("gsflgjkl43k5j34lk5j", "Power connected", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configurePowerChannel(NotificationChannel channel) {
        channel.setDescription("Shown when the charger is connected");
    }

    public static NotificationChannel buildWorkerChannel() {
        return new NotificationChannel("skgjl6j45l6j5kj34hklejhfsdkj", "Background work", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureWorkerChannel(NotificationChannel channel) {
        channel.setDescription("Shown while background work runs");
    }
}
