/*
 * Receives power, boot and package-replaced broadcasts. Plug and unplug events are passed on as
 * the action_type input of a one-time PowerConnectionWorker job. After a package replacement or
 * boot, BatteryService is started with action start_service when a stored preference flag is true.
 * After boot with that flag false, a high-priority notification that opens MainActivity is posted
 * instead.
 */
package com.prilanix.batterymeter.services;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.MainActivity;

import java.util.Collections;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.core.content.ContextCompat;

import app.prefs.AppPrefs;

import util.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PowerConnectionReceiver extends BroadcastReceiver {
    /**
     * Notification ID shared with PowerConnectionWorker for the boot notice, so posting it again
     * replaces the earlier one.
     */
    public static final int BOOT_NOTIFICATION_ID = 4001;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (intent.getAction() == null) {
            return;
        }

        String receivedAction = intent.getAction();
        if (receivedAction == null) {
            return;
        }
        // Actions other than the four cases below fall to default and do nothing.
        switch (receivedAction) {
            case Intent.ACTION_POWER_CONNECTED: {
                String action = intent.getAction();
                if (action == null) {
                    action = "";
                }
                // WorkManager is reached through the application context. The action string, here
                // ACTION_POWER_CONNECTED, is the value the worker switches on.
                WorkManager.getInstance(context.getApplicationContext()).enqueue(Collections.singletonList(new OneTimeWorkRequest.Builder(PowerConnectionWorker.class).setInputData(new Data.Builder().putString("action_type", action).build()).build()));
                return;
            }
            case Intent.ACTION_POWER_DISCONNECTED: {
                String action = intent.getAction();
                if (action == null) {
                    action = "";
                }
                // Enqueued like the connect case, with ACTION_POWER_DISCONNECTED as action_type.
                WorkManager.getInstance(context.getApplicationContext()).enqueue(Collections.singletonList(new OneTimeWorkRequest.Builder(PowerConnectionWorker.class).setInputData(new Data.Builder().putString("action_type", action).build()).build()));
                return;
            }
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                Intent serviceIntent = new Intent(context, BatteryService.class);
                serviceIntent.setAction("start_service");
                // AppPrefs.mPref must be initialized before this receiver runs. If it is null, a
                // Kotlin uninitialized-property exception is thrown and the broadcast is not
                // handled.
                SharedPreferences prefs = AppPrefs.mPref;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                if (prefs.getBoolean("j65kl7j756k6l6756j", false)) {
                    // From API 26 the start goes through NotificationHelper; older releases call
                    // startService directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationHelper.startBatteryService(context, serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                }
                return;
            case Intent.ACTION_BOOT_COMPLETED:
                // Same start path as the package-replaced case; only the else branch below
                // differs.
                Intent bootServiceIntent = new Intent(context, BatteryService.class);
                bootServiceIntent.setAction("start_service");
                SharedPreferences bootPrefs = AppPrefs.mPref;
                if (bootPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                if (bootPrefs.getBoolean("j65kl7j756k6l6756j", false)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationHelper.startBatteryService(context, bootServiceIntent);
                    } else {
                        context.startService(bootServiceIntent);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Channels exist only from API 26, so the boot channel is built,
                        // configured and registered only there. Registering a channel that already
                        // exists is allowed by NotificationManager.
                        NotificationHelper.initChannels();
                        NotificationChannel channelBoot = NotificationHelper.buildBootChannel();
                        NotificationHelper.configureChannel(channelBoot);
                        ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(channelBoot);
                    }
                    Intent notificationIntent = new Intent(context, MainActivity.class);
                    // NEW_TASK is required to start an activity from a non-activity context.
                    // CLEAR_TASK makes a tap open MainActivity in a fresh task.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // FLAG_IMMUTABLE is required for PendingIntents from API 31. CANCEL_CURRENT
                    // cancels any earlier PendingIntent with request code 0 for the same intent
                    // before creating this one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder notifyBuilderBoot = new NotificationCompat.Builder(context, "4h534kjl53k4j53lk");
                    notifyBuilderBoot.setSmallIcon(R.drawable.ic_mono_app_icon_24);
                    notifyBuilderBoot.setContentTitle(context.getString(R.string.device_restarted));
                    notifyBuilderBoot.setContentText(context.getString(R.string.tap_to_enable_ampereflow));
                    // PRIORITY_HIGH affects ordering only below API 26; from then on the channel's
                    // importance decides.
                    notifyBuilderBoot.setPriority(NotificationCompat.PRIORITY_HIGH);
                    notifyBuilderBoot.setContentIntent(pendingIntent);
                    notifyBuilderBoot.setAutoCancel(true);
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                    // Below API 33 the notification is posted unconditionally; from 33 it is
                    // posted only when POST_NOTIFICATIONS is granted, otherwise nothing is shown.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        notificationManagerCompat.notify(BOOT_NOTIFICATION_ID, notifyBuilderBoot.build());
                        return;
                    } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        notificationManagerCompat.notify(BOOT_NOTIFICATION_ID, notifyBuilderBoot.build());
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
