package com.prilanix.batterymeter.services;

import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core.AnalyticsLogger;
import app.battery.handlers.ExceptionLogger;
import app.battery.handlers.NotificationSyncCoroutine;

import da.e_2;

import h9.h_2;
import h9.k_2;
import h9.m_2;

import j6.a_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.model.AppInfo;

import o2.c_2;

import v6.b_2;

import y5.k5_2;

import y9.k0_2;
import y9.z_2;

/**
 * Watches notifications to keep the distinct packages of other apps that currently show one, and
 * to pick up media session tokens from them.
 */
public final class NotificationListenService extends NotificationListenerService {
    public List<String> trackedPackages = m_2.F;

    public final e_2 scope = k5_2.b(a_2.b().q(k0_2.a));

    /**
     * Only notifications carrying a MediaSession.Token are used; others are skipped. The token is
     * broadcast locally and stored with its package on the shared AnalyticsLogger. Any failure is
     * printed and swallowed.
     */
    public final void handleMediaSession(StatusBarNotification notification) {
        try {
            Bundle extras = notification.getNotification().extras;
            b_2.h(extras, "extras");
            Object extra = extras.getParcelable("android.mediaSession");
            MediaSession.Token token = extra instanceof MediaSession.Token ? (MediaSession.Token) extra : null;
            if (token != null) {
                Intent intent = new Intent("com.prilanix.batterymeter.TRACK_INFO");
                intent.putExtra("sessionToken", token);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                AnalyticsLogger analyticsManager = AnalyticsLogger.Companion.g();
                String packageName = notification.getPackageName();
                b_2.h(packageName, "getPackageName(...)");
                analyticsManager.appInfo = new AppInfo(token, packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the package list from all active notifications each time rather than applying the
     * single change. Order follows first appearance.
     */
    public final void refreshTrackedPackages() {
        try {
            StatusBarNotification[] activeNotifications = getActiveNotifications();
            b_2.h(activeNotifications, "getActiveNotifications(...)");
            List otherApps = new ArrayList();
            for (StatusBarNotification app : activeNotifications) {
                String packageName = app.getPackageName();
                b_2.h(packageName, "getPackageName(...)");
                boolean isOtherApp = true;
                // startsWith drops every package beginning with "android", not only the framework
                // package, and this app is dropped too.
                if (packageName.startsWith("android") || b_2.b(app.getPackageName(), getPackageName())) {
                    isOtherApp = false;
                }
                if (isOtherApp) {
                    otherApps.add(app);
                }
            }
            List distinctApps = new ArrayList();
            HashSet seenPackages = new HashSet();
            for (Object element : otherApps) {
                StatusBarNotification statusBarNotification = (StatusBarNotification) element;
                String appPackage = statusBarNotification.getPackageName();
                // HashSet.add returns false on a repeat, so each package's first notification is
                // the only one kept.
                if (seenPackages.add(appPackage)) {
                    distinctApps.add(element);
                }
            }
            List packageNames = new ArrayList(h_2.D0(distinctApps));
            for (Object item : distinctApps) {
                StatusBarNotification it = (StatusBarNotification) item;
                packageNames.add(it.getPackageName());
            }
            List newPackages = k_2.I0(packageNames);
            // An unchanged list returns early, so no sync coroutine is launched for notifications
            // that did not alter the set of packages.
            if (b_2.b(newPackages, trackedPackages)) {
                return;
            }
            trackedPackages = newPackages;
            b_2.t(scope, new ExceptionLogger(z_2.F), new NotificationSyncCoroutine(this, null), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onListenerConnected() {
        refreshTrackedPackages();
        // Notifications already showing when the listener connects produce no posted callback, so
        // their media sessions are read here.
        try {
            StatusBarNotification[] activeNotifications = getActiveNotifications();
            b_2.h(activeNotifications, "getActiveNotifications(...)");
            for (StatusBarNotification statusBarNotification : activeNotifications) {
                b_2.f(statusBarNotification);
                handleMediaSession(statusBarNotification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        b_2.i(sbn, "sbn");
        try {
            refreshTrackedPackages();
            handleMediaSession(sbn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification notification) {
        refreshTrackedPackages();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        k5_2.d(scope);
        c_2 companion = AnalyticsLogger.Companion;
        // Clears the shared AnalyticsLogger instance when the service is destroyed.
        AnalyticsLogger.instance = null;
    }
}
