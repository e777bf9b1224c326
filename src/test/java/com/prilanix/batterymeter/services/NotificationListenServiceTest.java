/*
 * Starts BatteryService and NotificationListenService side by side, feeds the listener a
 * notification as if another app had posted it, and waits until that notification appears in the
 * battery service's notification list.
 */
package com.prilanix.batterymeter.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.battery.handlers.SharedState;
import app.model.NotificationData;
import app.prefs.AppPrefs;

/** A notification posted by another app reaches the running BatteryService's icon list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListenServiceTest {
    @Test
    public void postedNotificationReachesIconList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(app);
        // The flag is saved before the battery service starts, so the service starts with it
        // already set.
        AppPrefs.mPref.edit().putBoolean("gewedsjljfdslkgjskgj", true).apply();
        // The static shared state is cleared so this test does not see the state of any other test
        // in the same process.
        SharedState.instance = null;
        BatteryService battery = Robolectric.buildService(BatteryService.class, new Intent("start_service")).create().startCommand(0, 0).get();
        NotificationListenService listener = Robolectric.buildService(NotificationListenService.class).create().get();
        Notification n = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        Shadows.shadowOf(listener).addActiveNotification("com.example.chat", 1, n);
        // Both notifications come from the same package under ids 1 and 2, and only the second one
        // is passed to onNotificationPosted.
        Shadows.shadowOf(listener).addActiveNotification("com.example.chat", 2, n);
        StatusBarNotification[] active = listener.getActiveNotifications();
        listener.onNotificationPosted(active[1]);
        // Polls for up to 250 × 20 ms = 5 s, idling the main looper each pass, until the list is
        // no longer empty.
        for (int i = 0; i < 250 && battery.getNotifications().isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        List<?> queue = battery.getNotifications();
        // Exactly one entry is expected for the single posted notification, and it carries the
        // posting package's name.
        assertEquals(1, queue.size());
        assertEquals("com.example.chat", ((NotificationData) queue.get(0)).packageName);
    }
}
