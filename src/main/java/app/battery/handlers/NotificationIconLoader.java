package app.battery.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

import com.prilanix.batterymeter.services.NotificationListenService;

import g9.Unit;
import app.helpers.AppUtils;
import j9.Continuation;
import l9.SuspendLambda;
import app.model.NotificationData;
import p9.Function2;
import y9.CoroutineScope;
import y9.c0_2;

/**
 * Coroutine producing NotificationData for a posted notification. It uses the posting app's small
 * icon scaled to 24dp square, or the given bitmap as a fallback.
 */
public final class NotificationIconLoader extends SuspendLambda implements Function2 {
    public final StatusBarNotification notification;
    public final Bitmap bitmap;
    public final NotificationListenService service;

    public NotificationIconLoader(NotificationListenService notificationListenService, StatusBarNotification statusBarNotification, Bitmap bitmap, Continuation frame) {
        super(2, frame);
        this.service = notificationListenService;
        this.notification = statusBarNotification;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NotificationListenService notificationListenService = this.service;
        StatusBarNotification statusBarNotification = this.notification;
        Bitmap bitmap = this.bitmap;
        return new NotificationIconLoader(notificationListenService, statusBarNotification, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationIconLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NotificationData notificationData;
        StatusBarNotification statusBarNotification = this.notification;
        Bitmap bitmap = this.bitmap;
        v6.b_2.D(obj);
        try {
            // flag 2 ignores security restrictions when loading the other app's resources
            Context packageContext = this.service.createPackageContext(statusBarNotification.getPackageName(), 2);
            // The icon is loaded through the other package's context so that its resources
            // resolve.
            Drawable drawable = statusBarNotification.getNotification().getSmallIcon().loadDrawable(packageContext);
            Bitmap iconBitmap;
            // The given bitmap is used when the icon yields no drawable or the conversion returns
            // null.
            if (drawable == null || (iconBitmap = c0_2.i(drawable, AppUtils.dpToPx(24), AppUtils.dpToPx(24))) == null) {
                iconBitmap = bitmap;
            }
            String packageName = statusBarNotification.getPackageName();
            v6.b_2.h(packageName, "getPackageName(...)");
            notificationData = new NotificationData(packageName, iconBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            String packageName2 = statusBarNotification.getPackageName();
            v6.b_2.h(packageName2, "getPackageName(...)");
            notificationData = new NotificationData(packageName2, bitmap);
        }
        return notificationData;
    }
}
