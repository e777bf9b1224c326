/*
 * Static one-call wrappers around framework APIs: creating and looking up a notification channel
 * under one fixed id, badge and job-constraint setters, StrictMode unbuffered I/O detection,
 * foreground service start, and receiver registration. Each method passes its arguments straight
 * through and keeps no state.
 */
package app.ui.charging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

import com.prilanix.batterymeter.ui.activities.MainActivity;

import app.compat.FilteredReceiver;
import app.wake.WakeReceiver;

public abstract class AppCompatUtils {

    /**
     * The returned channel is not registered yet. Configure it, for example with disableBadge,
     * before passing it to NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createOfflineChannel(int level) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", level);
    }

    /**
     * Uses the same id as createOfflineChannel and yields null when no such channel has been
     * created.
     */
    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean isTrue) {
        builder.setRequiresBatteryNotLow(isTrue);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo(); // Detects use of write() or other direct write and read calls on unbuffered files
    }

    /**
     * A service started this way must call startForeground shortly afterwards, or the system stops
     * it.
     */
    public static void startServiceForeground(MainActivity mainActivity, Intent serialService) {
        mainActivity.startForegroundService(serialService);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean isTrue) {
        builder.setRequiresStorageNotLow(isTrue);
    }

    /**
     * All three registrations pass RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not
     * reach the receiver.
     */
    public static void registerBaseReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerFilteredReceiver(Context context, FilteredReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerWakeReceiver(Context context, WakeReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
