/*
 * Background WorkManager job that acts on the broadcast action passed in its action_type input.
 * Power-connected posts a low-priority, secret-visibility notification that opens MainActivity.
 * Package-replaced and boot follow the same start-service or boot-notice logic as
 * PowerConnectionReceiver. getForegroundInfo supplies the notification WorkManager shows if the
 * work runs in the foreground. Every run that finishes returns success, including one with a
 * missing or unmatched action.
 */
package com.prilanix.batterymeter.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.MainActivity;

import androidx.core.content.ContextCompat;

import app.prefs.AppPrefs;

import util.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PowerConnectionWorker extends Worker {
    /**
     * Differs from the boot notice's ID 4001, so the power notice and the boot notice can be shown
     * together. Reposting replaces the previous power notice.
     */
    public static final int POWER_NOTIFICATION_ID = 4002;

    /**
     * WorkManager's default factory builds the worker through this (Context, WorkerParameters)
     * constructor when it runs a request.
     */
    public PowerConnectionWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
    }

    /**
     * Builds the foreground notification on its own channel. ID 653 differs from the boot and
     * power IDs, and FOREGROUND_SERVICE_TYPE_NONE declares no specific service type. From API 26
     * the channel is registered first, since the builder refers to it by ID.
     */
    @Override
    public final ForegroundInfo getForegroundInfo() {
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel powerNotificationChannel = NotificationHelper.buildWorkerChannel();
            NotificationHelper.configureWorkerChannel(powerNotificationChannel);
            ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(powerNotificationChannel);
        }
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), "skgjl6j45l6j5kj34hklejhfsdkj");
        notifyBuilder.setSmallIcon(R.drawable.ic_mono_app_icon_24);
        notifyBuilder.setContentTitle("Finding Music ID");
        notifyBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        notifyBuilder.setAutoCancel(true);
        Notification notification = notifyBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        return new ForegroundInfo(653, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE);
    }

    @Override
    public final Result.Success doWork() {
        // A missing key gives null, which skips the switch and still returns success.
        String action = getInputData().getString("action_type");
        if (action != null) {
            // The string switch matches the action constants exactly. ACTION_POWER_DISCONNECTED,
            // which the receiver also enqueues, has no case here and does nothing.
            switch (action) {
                // This case matches Intent.ACTION_PACKAGE_REPLACED, not
                // ACTION_MY_PACKAGE_REPLACED, so it runs only when that exact string is supplied
                // as action_type.
                case Intent.ACTION_PACKAGE_REPLACED:
                    Log.d("MyTAG", "doWork: PACKAGE REPLACED");
                    Intent serviceIntent = new Intent(getApplicationContext(), BatteryService.class);
                    serviceIntent.setAction("start_service");
                    // AppPrefs.mPref must be set before the work runs. A null value throws, which
                    // fails this run instead of returning success.
                    SharedPreferences prefs = AppPrefs.mPref;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPref");
                        throw null;
                    }
                    // The service is started only when the stored flag is true; otherwise a
                    // package replacement does nothing here.
                    if (prefs.getBoolean("j65kl7j756k6l6756j", false)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationHelper.startBatteryService(getApplicationContext(), serviceIntent);
                        } else {
                            getApplicationContext().startService(serviceIntent);
                        }
                    }
                    break;
                case Intent.ACTION_BOOT_COMPLETED:
                    // The start path matches the package-replaced case. A false flag instead posts
                    // the boot notice, built the same way as in PowerConnectionReceiver.
                    Intent bootServiceIntent = new Intent(getApplicationContext(), BatteryService.class);
                    bootServiceIntent.setAction("start_service");
                    SharedPreferences bootPrefs = AppPrefs.mPref;
                    if (bootPrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPref");
                        throw null;
                    }
                    if (bootPrefs.getBoolean("j65kl7j756k6l6756j", false)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationHelper.startBatteryService(getApplicationContext(), bootServiceIntent);
                        } else {
                            getApplicationContext().startService(bootServiceIntent);
                        }
                    } else {
                        Context context = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel channelBoot = NotificationHelper.buildBootChannel();
                            NotificationHelper.configureChannel(channelBoot);
                            ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(channelBoot);
                        }
                        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Request code 0 with CANCEL_CURRENT cancels any earlier PendingIntent for
                        // the same MainActivity intent, which the power notice below also uses.
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        NotificationCompat.Builder notifyBuilderBoot = new NotificationCompat.Builder(getApplicationContext(), "4h534kjl53k4j53lk");
                        notifyBuilderBoot.setSmallIcon(R.drawable.ic_mono_app_icon_24);
                        notifyBuilderBoot.setContentTitle(getApplicationContext().getString(R.string.device_restarted));
                        notifyBuilderBoot.setContentText(getApplicationContext().getString(R.string.tap_to_enable_ampereflow));
                        notifyBuilderBoot.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notifyBuilderBoot.setContentIntent(pendingIntent);
                        notifyBuilderBoot.setAutoCancel(true);
                        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
                        // Below API 33 no runtime permission is needed to post; from 33 the
                        // notification is posted only when POST_NOTIFICATIONS is granted,
                        // otherwise it is silently dropped.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            notificationManagerCompat.notify(PowerConnectionReceiver.BOOT_NOTIFICATION_ID, notifyBuilderBoot.build());
                        } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            notificationManagerCompat.notify(PowerConnectionReceiver.BOOT_NOTIFICATION_ID, notifyBuilderBoot.build());
                        }
                    }
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                    // Power-connected is the one case that posts its notice without checking the
                    // stored flag.
                    Context powerContext = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(powerContext, "getApplicationContext(...)");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From API 26 the helper's channels are prepared and the power channel is
                        // registered before posting, since the builder below refers to that
                        // channel by ID.
                        NotificationHelper.initChannels();
                        NotificationChannel powerNotificationChannel = NotificationHelper.buildPowerChannel();
                        NotificationHelper.configurePowerChannel(powerNotificationChannel);
                        ((NotificationManager) powerContext.getSystemService(NotificationManager.class)).createNotificationChannel(powerNotificationChannel);
                    }
                    Intent powerIntent = new Intent(getApplicationContext(), MainActivity.class);
                    powerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PendingIntent powerPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, powerIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), "gsflgjkl43k5j34lk5j");
                    notifyBuilder.setSmallIcon(R.drawable.ic_mono_app_icon_24);
                    notifyBuilder.setContentText("Power connected, tap to see charging stats");
                    notifyBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
                    // VISIBILITY_SECRET hides the notice entirely on a secure lock screen.
                    // PRIORITY_LOW applies only below API 26.
                    notifyBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
                    notifyBuilder.setContentIntent(powerPendingIntent);
                    notifyBuilder.setAutoCancel(true);
                    NotificationManagerCompat powerNotificationManager = NotificationManagerCompat.from(getApplicationContext());
                    // Same permission rule as the boot notice: below API 33 it is always posted,
                    // and from 33 only when POST_NOTIFICATIONS is granted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        powerNotificationManager.notify(POWER_NOTIFICATION_ID, notifyBuilder.build());
                    } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        powerNotificationManager.notify(POWER_NOTIFICATION_ID, notifyBuilder.build());
                    }
                    break;
            }
        }
        // Returns success with empty output, so a run that ends here is not retried, whatever the
        // action was.
        return new Result.Success(Data.EMPTY);
    }
}
