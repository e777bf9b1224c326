package com.prilanix.batterymeter.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * Reacts to power, boot and app-update broadcasts: power events are forwarded as a one-item list,
 * while boot and update restart BatteryService if the stored flag is set.
 */
public final class PowerConnectionReceiver extends BroadcastReceiver {
    public static final int BOOT_NOTIFICATION_ID = 4001;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A broadcast without an action is ignored.
        if (intent.getAction() == null) {
            return;
        }

        String receivedAction = intent.getAction();
        if (receivedAction == null) {
            return;
        }
        switch (receivedAction) {
            case "android.intent.action.ACTION_POWER_CONNECTED": {
                String action = intent.getAction();
                if (action == null) {
                    action = "";
                }
                // The application context is used because the receiver's own context is only valid
                // for the duration of onReceive.
                WorkManager.getInstance(context.getApplicationContext()).enqueue(Collections.singletonList(new OneTimeWorkRequest.Builder(PowerConnectionWorker.class).setInputData(new Data.Builder().putString("action_type", action).build()).build()));
                return;
            }
            case "android.intent.action.ACTION_POWER_DISCONNECTED": {
                String action = intent.getAction();
                if (action == null) {
                    action = "";
                }
                WorkManager.getInstance(context.getApplicationContext()).enqueue(Collections.singletonList(new OneTimeWorkRequest.Builder(PowerConnectionWorker.class).setInputData(new Data.Builder().putString("action_type", action).build()).build()));
                return;
            }
            case "android.intent.action.MY_PACKAGE_REPLACED":
                Intent serviceIntent = new Intent(context, BatteryService.class);
                serviceIntent.setAction("start_service");
                // mPref must be initialised before any of these broadcasts arrive; a null value
                // throws instead of falling back to a default.
                SharedPreferences prefs = AppPrefs.mPref;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                // The service is restarted only when the flag was saved as true; a missing key
                // counts as false.
                if (prefs.getBoolean("j65kl7j756k6l6756j", false)) {
                    // From API 26 the start goes through NotificationHelper; older versions call
                    // startService directly.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationHelper.startBatteryService(context, serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                }
                return;
            case "android.intent.action.BOOT_COMPLETED":
                Intent serviceIntent2 = new Intent(context, BatteryService.class);
                serviceIntent2.setAction("start_service");
                SharedPreferences prefs2 = AppPrefs.mPref;
                if (prefs2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                if (prefs2.getBoolean("j65kl7j756k6l6756j", false)) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationHelper.startBatteryService(context, serviceIntent2);
                    } else {
                        context.startService(serviceIntent2);
                    }
                } else {
                    // Flag not set after a reboot: the user is shown a notification instead of the
                    // service being started. Notification channels exist only from API 26, so the
                    // channel is created only there.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationHelper.initChannels();
                        NotificationChannel channelBoot = NotificationHelper.buildBootChannel();
                        NotificationHelper.configureChannel(channelBoot);
                        ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(channelBoot);
                    }
                    Intent notificationIntent = new Intent(context, MainActivity.class);
                    notificationIntent.setFlags(268468224);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 335544320);
                    NotificationCompat.Builder notifyBuilderBoot = new NotificationCompat.Builder(context, "4h534kjl53k4j53lk");
                    notifyBuilderBoot.setSmallIcon(R.drawable.ic_mono_app_icon_24);
                    notifyBuilderBoot.setContentTitle(context.getString(R.string.device_restarted));
                    notifyBuilderBoot.setContentText(context.getString(R.string.tap_to_enable_ampereflow));
                    notifyBuilderBoot.setPriority(1);
                    notifyBuilderBoot.setContentIntent(pendingIntent);
                    notifyBuilderBoot.setAutoCancel(true);
                    Context notifyContext = context;
                    Integer deviceApiVersion = new Integer(Build.VERSION.SDK_INT);
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(notifyContext);
                    // Below API 33 the notification is posted unconditionally; from 33 it is
                    // posted only when the POST_NOTIFICATIONS check returns 0, otherwise nothing
                    // is shown.
                    if (deviceApiVersion.intValue() < 33) {
                        notificationManagerCompat.notify(BOOT_NOTIFICATION_ID, notifyBuilderBoot.build());
                        return;
                    } else if (ContextCompat.checkSelfPermission(notifyContext, "android.permission.POST_NOTIFICATIONS") == 0) {
                        notificationManagerCompat.notify(BOOT_NOTIFICATION_ID, notifyBuilderBoot.build());
                        return;
                    }
                }
                return;
            // Any other action is ignored.
            default:
                return;
        }
    }
}
