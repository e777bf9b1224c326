/*
 * Notification listener that keeps track of which other apps currently show notifications and
 * picks up media sessions from them. Each connect, post and removal rebuilds an ordered,
 * de-duplicated list of package names. When that list differs from the last one, a
 * NotificationSyncCoroutine is launched on a main-thread scope. Media-session tokens found in
 * notification extras are broadcast locally and recorded in SharedState.
 */
package com.prilanix.batterymeter.services;

import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.battery.handlers.SharedState;
import app.battery.handlers.ExceptionLogger;
import app.battery.handlers.NotificationSyncCoroutine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.model.AppInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class NotificationListenService extends NotificationListenerService {
    /**
     * Last published package list. It starts empty, so an empty first scan launches nothing and
     * the first non-empty one triggers a sync.
     */
    public List<String> trackedPackages = CollectionsKt.emptyList();

    /**
     * SupervisorJob keeps one failed sync coroutine from cancelling the scope, so later syncs can
     * still launch.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));

    /**
     * Only notifications carrying a MediaSession.Token are used; others are skipped. The token is
     * broadcast locally and stored with its package in SharedState. Any failure is printed and
     * swallowed.
     */
    public final void handleMediaSession(StatusBarNotification notification) {
        try {
            Bundle extras = notification.getNotification().extras;
            Intrinsics.checkNotNullExpressionValue(extras, "extras");
            // The key is Notification.EXTRA_MEDIA_SESSION. A missing or non-token value becomes
            // null, and the notification is then ignored.
            Object extra = extras.getParcelable("android.mediaSession");
            MediaSession.Token token = extra instanceof MediaSession.Token ? (MediaSession.Token) extra : null;
            if (token != null) {
                Intent intent = new Intent("com.prilanix.batterymeter.TRACK_INFO");
                intent.putExtra("sessionToken", token);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                SharedState sharedState = SharedState.getInstance();
                String packageName = notification.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                // Overwrites any earlier session, so the latest media notification handled wins.
                sharedState.activeSession = new AppInfo(token, packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list in three passes: filter, keep the first notification per package, then map
     * to names. Example: notifications from com.example.a, android.x, com.example.a, com.example.b
     * and this app give [com.example.a, com.example.b]. Order follows getActiveNotifications, so a
     * reordering alone also counts as a change.
     */
    public final void refreshTrackedPackages() {
        try {
            StatusBarNotification[] activeNotifications = getActiveNotifications();
            Intrinsics.checkNotNullExpressionValue(activeNotifications, "getActiveNotifications(...)");
            List otherApps = new ArrayList();
            for (StatusBarNotification app : activeNotifications) {
                String packageName = app.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                boolean isOtherApp = true;
                // The prefix test drops every package whose name starts with "android", not only
                // android.* names, plus this app's own package.
                if (packageName.startsWith("android") || Intrinsics.areEqual(app.getPackageName(), getPackageName())) {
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
                if (seenPackages.add(appPackage)) {
                    distinctApps.add(element);
                }
            }
            List packageNames = new ArrayList(distinctApps.size());
            for (Object item : distinctApps) {
                StatusBarNotification it = (StatusBarNotification) item;
                packageNames.add(it.getPackageName());
            }
            List newPackages = CollectionsKt.toList(packageNames);
            // List equality compares elements in order, so an unchanged scan returns without
            // launching a sync.
            if (Intrinsics.areEqual(newPackages, trackedPackages)) {
                return;
            }
            trackedPackages = newPackages;
            // The sync runs asynchronously on the main dispatcher. Exceptions thrown inside it
            // escape this try block, which covers only the launch itself.
            BuildersKt.launch(scope, new ExceptionLogger(CoroutineExceptionHandler.Key), CoroutineStart.DEFAULT, (s, continuation) -> new NotificationSyncCoroutine(this).run(continuation));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onListenerConnected() {
        // Scans packages first, then checks every active notification for a media session, so an
        // app already playing is found without waiting for a new post.
        refreshTrackedPackages();
        try {
            StatusBarNotification[] activeNotifications = getActiveNotifications();
            Intrinsics.checkNotNullExpressionValue(activeNotifications, "getActiveNotifications(...)");
            for (StatusBarNotification statusBarNotification : activeNotifications) {
                Intrinsics.checkNotNull(statusBarNotification);
                handleMediaSession(statusBarNotification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        Intrinsics.checkNotNullParameter(sbn, "sbn");
        try {
            refreshTrackedPackages();
            handleMediaSession(sbn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification notification) {
        // Removal only refreshes the package list. SharedState.activeSession is left as it is,
        // even if the removed notification held it.
        refreshTrackedPackages();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        CoroutineScopeKt.cancel(scope, null);
        // Clears the shared SharedState instance when the service is destroyed.
        SharedState.instance = null;
    }
}
