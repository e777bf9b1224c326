/*
 * load is the entry point: it wraps its arguments in a loader and runs it once. The icon is read
 * from the posting app's own resources through a package context. Any exception on that path is
 * printed and the caller's bitmap is used instead. So a result is still returned when the other
 * app's resources cannot be read, as long as the package name is non-null.
 */
package app.battery.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

import com.prilanix.batterymeter.services.NotificationListenService;

import androidx.core.graphics.drawable.DrawableKt;

import app.helpers.AppUtils;
import app.model.NotificationData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Produces NotificationData for a posted notification. It uses the posting app's small
 * icon scaled to 24dp square, or the given bitmap as a fallback.
 */
public final class NotificationIconLoader {
    public final StatusBarNotification notification;
    public final Bitmap bitmap;
    public final NotificationListenService service;

    public NotificationIconLoader(NotificationListenService notificationListenService, StatusBarNotification statusBarNotification, Bitmap bitmap) {
        this.service = notificationListenService;
        this.notification = statusBarNotification;
        this.bitmap = bitmap;
    }

    public static NotificationData load(NotificationListenService service, StatusBarNotification notification, Bitmap bitmap) {
        return new NotificationIconLoader(service, notification, bitmap).run();
    }

    public final NotificationData run() {
        NotificationData notificationData;
        StatusBarNotification statusBarNotification = this.notification;
        Bitmap bitmap = this.bitmap;
        try {
            // flag 2 ignores security restrictions when loading the other app's resources
            Context packageContext = this.service.createPackageContext(statusBarNotification.getPackageName(), 2);
            // getSmallIcon may return null; the resulting NullPointerException is caught below and
            // leads to the fallback bitmap.
            Drawable drawable = statusBarNotification.getNotification().getSmallIcon().loadDrawable(packageContext);
            Bitmap iconBitmap;
            // The fallback covers both a drawable that failed to load and a null result from
            // toBitmap.
            if (drawable == null || (iconBitmap = DrawableKt.toBitmap(drawable, AppUtils.dpToPx(24), AppUtils.dpToPx(24), null)) == null) {
                iconBitmap = bitmap;
            }
            String packageName = statusBarNotification.getPackageName();
            // checkNotNullExpressionValue throws if the platform returns a null package name.
            Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
            notificationData = new NotificationData(packageName, iconBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            String failedPackageName = statusBarNotification.getPackageName();
            Intrinsics.checkNotNullExpressionValue(failedPackageName, "getPackageName(...)");
            // The package name is read again here because the failure may have happened before it
            // was read above.
            notificationData = new NotificationData(failedPackageName, bitmap);
        }
        return notificationData;
    }
}
