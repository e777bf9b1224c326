package com.prilanix.batterymeter.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.MainActivity;

import p2.h0_2;

import prefs.AppPrefs;

import util.NotificationHelper;

import v6.b_2;

/**
 * Performs the work for power, boot and package-replaced events, choosing the branch from the
 * "action_type" input string.
 */
public final class PowerConnectionWorker extends CoroutineWorker {
    public PowerConnectionWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        b_2.i(context, "context");
        b_2.i(workerParams, "workerParams");
    }

    @Override
    public final Object getForegroundInfo() {
        Context context = getApplicationContext();
        b_2.h(context, "getApplicationContext(...)");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel powerNotificationChannel = NotificationHelper.buildWorkerChannel();
            NotificationHelper.configureWorkerChannel(powerNotificationChannel);
            ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(powerNotificationChannel);
        }
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), "skgjl6j45l6j5kj34hklejhfsdkj");
        notifyBuilder.mNotification.icon = R.drawable.ic_mono_app_icon_24;
        notifyBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength("Finding Music ID");
        notifyBuilder.mPriority = -1;
        notifyBuilder.c();
        Notification notification = notifyBuilder.build();
        b_2.h(notification, "build(...)");
        // Notification id 653; another notification posted with the same id would replace this
        // one.
        return new ForegroundInfo(653, 0, notification);
    }

    @Override
    public final Result.Success doWork() {
        String action = getInputData().getString("action_type");
        if (action != null) {
            // The switch keys on the string's hashCode, and each case repeats the equals check, so
            // a hash collision cannot run the wrong branch.
            switch (action.hashCode()) {
                case -810471698:
                    if (action.equals("android.intent.action.PACKAGE_REPLACED")) {
                        Log.d("MyTAG", "doWork: PACKAGE REPLACED");
                        Intent serviceIntent = new Intent(getApplicationContext(), BatteryService.class);
                        serviceIntent.setAction("start_service");
                        // mPref must already be initialised; a null value throws and the work
                        // fails instead of returning success.
                        SharedPreferences prefs = AppPrefs.mPref;
                        if (prefs == null) {
                            b_2.E("mPref");
                            throw null;
                        }
                        // Restart only when the flag was saved as true; a missing key counts as
                        // false.
                        if (prefs.getBoolean("j65kl7j756k6l6756j", false)) {
                            // From API 26 the start goes through NotificationHelper; older
                            // versions use startService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                NotificationHelper.startBatteryService(getApplicationContext(), serviceIntent);
                            } else {
                                getApplicationContext().startService(serviceIntent);
                            }
                        }
                    }
                    break;
                case 798292259:
                    if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                        Intent serviceIntent2 = new Intent(getApplicationContext(), BatteryService.class);
                        serviceIntent2.setAction("start_service");
                        SharedPreferences prefs2 = AppPrefs.mPref;
                        if (prefs2 == null) {
                            b_2.E("mPref");
                            throw null;
                        }
                        // Same flag check as the package-replaced branch; if it is not set, the
                        // user gets a notification instead of a service start.
                        if (prefs2.getBoolean("j65kl7j756k6l6756j", false)) {
                            if (Build.VERSION.SDK_INT >= 26) {
                                NotificationHelper.startBatteryService(getApplicationContext(), serviceIntent2);
                            } else {
                                getApplicationContext().startService(serviceIntent2);
                            }
                        } else {
                            Context context = getApplicationContext();
                            b_2.h(context, "getApplicationContext(...)");
                            // The boot channel is created only on API 26+, where notification
                            // channels exist.
                            if (Build.VERSION.SDK_INT >= 26) {
                                NotificationChannel channelBoot = NotificationHelper.buildBootChannel();
                                NotificationHelper.configureChannel(channelBoot);
                                ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(channelBoot);
                            }
                            Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                            notificationIntent.setFlags(268468224);
                            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 335544320);
                            NotificationCompat.Builder notifyBuilderBoot = new NotificationCompat.Builder(getApplicationContext(), "4h534kjl53k4j53lk");
                            notifyBuilderBoot.mNotification.icon = R.drawable.ic_mono_app_icon_24;
                            notifyBuilderBoot.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(getApplicationContext().getString(R.string.device_restarted));
                            notifyBuilderBoot.mContentText = NotificationCompat.Builder.limitCharSequenceLength(getApplicationContext().getString(R.string.tap_to_enable_ampereflow));
                            notifyBuilderBoot.mPriority = 1;
                            notifyBuilderBoot.mContentIntent = pendingIntent;
                            notifyBuilderBoot.c();
                            Context context2 = getApplicationContext();
                            Integer deviceApiVersion = new Integer(Build.VERSION.SDK_INT);
                            NotificationManagerCompat notificationManagerCompat = new NotificationManagerCompat(context2);
                            // Below API 33 no runtime permission is needed to post; from 33 the
                            // notification is posted only when the POST_NOTIFICATIONS check
                            // returns 0, otherwise it is silently dropped.
                            if (deviceApiVersion.intValue() < 33) {
                                notificationManagerCompat.a(notifyBuilderBoot.build());
                            } else if (h0_2.e(getApplicationContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
                                notificationManagerCompat.a(notifyBuilderBoot.build());
                            }
                        }
                    }
                    break;
                case 1019184907:
                    if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                        Context context3 = getApplicationContext();
                        b_2.h(context3, "getApplicationContext(...)");
                        // On API 26+ the power channel is created before posting, since a
                        // notification sent to a missing channel is not shown.
                        if (Build.VERSION.SDK_INT >= 26) {
                            NotificationHelper.initChannels();
                            NotificationChannel powerNotificationChannel = NotificationHelper.buildPowerChannel();
                            NotificationHelper.configurePowerChannel(powerNotificationChannel);
                            ((NotificationManager) context3.getSystemService(NotificationManager.class)).createNotificationChannel(powerNotificationChannel);
                        }
                        Intent notificationIntent2 = new Intent(getApplicationContext(), MainActivity.class);
                        notificationIntent2.setFlags(268468224);
                        PendingIntent pendingIntent2 = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent2, 335544320);
                        // Low priority, and tapping it opens MainActivity through the pending
                        // intent.
                        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), "gsflgjkl43k5j34lk5j");
                        notifyBuilder.mNotification.icon = R.drawable.ic_mono_app_icon_24;
                        notifyBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Power connected, tap to see charging stats");
                        notifyBuilder.mPriority = -1;
                        notifyBuilder.n = -1;
                        notifyBuilder.mContentIntent = pendingIntent2;
                        notifyBuilder.c();
                        Context context4 = getApplicationContext();
                        Integer deviceApiVersion2 = new Integer(Build.VERSION.SDK_INT);
                        NotificationManagerCompat notificationManagerCompat2 = new NotificationManagerCompat(context4);
                        // The same API 33 permission gate as for the boot notification.
                        if (deviceApiVersion2.intValue() < 33) {
                            notificationManagerCompat2.a(notifyBuilder.build());
                        } else if (h0_2.e(getApplicationContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
                            notificationManagerCompat2.a(notifyBuilder.build());
                        }
                    }
                    break;
            }
        }
        // No output data is returned for any action.
        return new Result.Success(Data.EMPTY);
    }
}
