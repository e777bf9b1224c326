/*
 * Drives a started BatteryService with sticky ACTION_BATTERY_CHANGED broadcasts and direct calls
 * to its power receiver. It then checks the service's foreground notification, the limit-alarm
 * notification and its player, the activity started on power connect, the listener calls and the
 * charge history rows. A dynamic proxy bound through the service's LocalBinder records each
 * BatteryListener call into a shared list, which lastCall searches. Static singletons are cleared
 * before each test so that no test sees another's database or shared state.
 */
package com.prilanix.batterymeter.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.session.MediaSession;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.prilanix.batterymeter.database.AppDatabase;
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.battery.handlers.BatteryListener;
import app.battery.handlers.LocalBinder;
import app.battery.handlers.SharedState;
import app.model.TrackInfo;
import app.prefs.AppPrefs;

/** BatteryService and its system-broadcast receiver, driven by battery broadcasts the test sends. */
@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
    private Application app;
    /**
     * Each entry is one listener call: the method name at index 0, then its arguments. This is why
     * the argument indexes used below start at 1.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // The expected texts such as "31.5°C" use a dot as the decimal mark, so the default locale
        // is fixed first.
        Locale.setDefault(Locale.US);
        app = RuntimeEnvironment.getApplication();
        AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(app);
        // Both singletons are static and would outlive a test, so clearing them gives each test a
        // fresh database and shared state.
        AppDatabase.INSTANCE = null;
        SharedState.instance = null;
    }

    private ServiceController<BatteryService> start() {
        // The "start_service" action and one startCommand bring the service up as started, which
        // is the state the foreground-notification checks need.
        return Robolectric.buildService(BatteryService.class, new Intent("start_service")).create().startCommand(0, 0);
    }

    /** A BatteryListener that records each call as {name, args...}, bound through the service's binder. */
    private BatteryListener bind(BatteryService service) {
        BatteryListener listener = (BatteryListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BatteryListener.class}, (p, m, a) -> {
                    // Object methods are answered locally and are not recorded. Equals compares by
                    // identity, so the service can match this listener by reference.
                    if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == a[0] : 0;
                    List<Object> call = new ArrayList<>();
                    call.add(m.getName());
                    if (a != null) call.addAll(Arrays.asList(a));
                    calls.add(call.toArray());
                    return null;
                });
        ((BatteryService) ((LocalBinder) service.onBind(new Intent())).serviceRef.get()).addCallback(listener);
        return listener;
    }

    /**
     * Returns the latest call with that name, or null if there was none. The tests index into the
     * result directly, so a missing call fails with an exception.
     */
    private Object[] lastCall(String name) {
        Object[] found = null;
        for (Object[] c : calls) if (c[0].equals(name)) found = c;
        return found;
    }

    private void battery(int level, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100).putExtra("status", status)
                .putExtra("temperature", 315).putExtra("voltage", 4200);
        // Because the broadcast is sticky, it also reaches receivers registered after it was sent.
        // Scale 100 makes the level a plain percentage, and temperature 315 is the reading the
        // notification later shows as 31.5°C.
        app.sendStickyBroadcast(intent);
        idle();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 250 × 20 ms = 5 s, idling the main looper on each pass so that results
        // posted back from other threads are delivered. The final assert fails the test on
        // timeout.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Notification n) {
        // String.valueOf turns a missing text into "null" rather than throwing, so an assertion
        // compares text instead of crashing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void foregroundNotificationCarriesLevelAndChosenPartsAndListenerGetsReadings() throws Exception {
        // The set chooses the parts the notification shows; "temperature" is the part checked
        // later through "31.5°C".
        AppPrefs.mPref.edit().putStringSet("534l534lj5k43j5lkj", Set.of("percent", "temperature")).apply();
        BatteryService service = start().get();
        assertEquals("Discharging", text(Shadows.shadowOf(service).getLastForegroundNotification()));
        bind(service);
        // Status 2 is BATTERY_STATUS_CHARGING and 3 is BATTERY_STATUS_DISCHARGING.
        battery(45, 2);
        // Polls instead of reading once, because the notification update is not complete when the
        // broadcast has been idled.
        waitFor(() -> text(Shadows.shadowOf(service).getLastForegroundNotification()).startsWith("Charging • 45"));
        assertTrue(text(Shadows.shadowOf(service).getLastForegroundNotification()).contains("31.5°C"));
        assertNotNull(lastCall("onIntentReceived"));
        // Argument 3 of onBatteryChanged is true here, matching the charging status just sent.
        // Argument 1 is the text that starts with the level.
        assertEquals(true, lastCall("onBatteryChanged")[3]);
        assertTrue(((String) lastCall("onBatteryChanged")[1]).startsWith("45"));

        battery(44, 3);
        assertEquals("Discharging • 44%", text(Shadows.shadowOf(service).getLastForegroundNotification()));
    }

    @Test
    public void chargeLimitPostsAlarmNotificationAndStopAlarmCancelsIt() {
        AppPrefs.mPref.edit().putString("battery_charging_limit", "80").putString("limit_alarm_mode_pref", "1").apply();
        // The shadow player needs media info for the default alarm sound: a 1000 ms duration and
        // no preparation delay. Without it the player could not play that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServiceController<BatteryService> controller = start();
        BatteryService service = controller.get();
        battery(79, 2);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // A level one below the limit of 80 posts nothing under id 102, while the next broadcast
        // at 80 posts the alarm notification.
        assertNull(Shadows.shadowOf(nm).getNotification(102));
        battery(80, 2);
        Notification limit = Shadows.shadowOf(nm).getNotification(102);
        assertEquals("battery_limit_channel", limit.getChannelId());
        assertNotNull(service.getAlarmPlayer());
        // The intent behind the notification's first action is sent back to the service through
        // startCommand, the same way a tap on that action would reach it.
        Intent stop = Shadows.shadowOf(limit.actions[0].actionIntent).getSavedIntent();
        controller.withIntent(stop).startCommand(0, 0);
        assertNull(Shadows.shadowOf(nm).getNotification(102));
        assertNull(service.getAlarmPlayer());

        // An alarm still sounding when the service goes away is released with it.
        service.playAlarm();
        MediaPlayer player = service.getAlarmPlayer();
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(player).getState());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(player).getState());
    }

    @Test
    public void powerConnectedWithAlwaysShowStartsChargingScreen() {
        AppPrefs.mPref.edit().putString("2454545jkl2j5l43jk543", "0").apply();
        // The receiver is called directly, and the started activity is read from the shadow's
        // queue of started activities.
        start().get().getPowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(BatteryChargingAnimationActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void mediaSessionTrackReachesListener() throws Exception {
        AppPrefs.mPref.edit().putBoolean("5j5l34kj534lk534", true).apply();
        BatteryService service = start().get();
        bind(service);
        MediaSession session = new MediaSession(app, "test");
        // The session token travels in a local broadcast, from which the service builds its
        // mediaController.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.prilanix.batterymeter.TRACK_INFO").putExtra("sessionToken", session.getSessionToken()));
        idle();
        assertNotNull(service.mediaController);
        // The service's media callback is invoked by hand, and the listener receives the resulting
        // TrackInfo as argument 1 of onTrackChanged.
        service.getMediaCallback().onMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song").putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").build());
        TrackInfo track = (TrackInfo) lastCall("onTrackChanged")[1];
        assertEquals("Song", track.title);
        assertEquals("Band", track.artist);
    }

    @Test
    public void connectThenDisconnectSavesOneChargeHistoryRow() throws Exception {
        // Sent to the service's receiver alone: the manifest's PowerConnectionReceiver would need WorkManager.
        BatteryService service = start().get();
        service.getPowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        battery(50, 2);
        // The row's start and end levels are taken from the broadcasts between connect and
        // disconnect: 50 first, then 60.
        battery(60, 2);
        service.getPowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idle();
        // Waits for exactly one row, so a second row or none at all fails within the 5 s limit.
        waitFor(() -> count() == 1);
        try (Cursor c = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT startLevel, endLevel FROM charge_history")) {
            c.moveToFirst();
            assertEquals(50f, c.getFloat(0), 0f);
            assertEquals(60f, c.getFloat(1), 0f);
        }
    }

    private int count() {
        // Reads through the same AppDatabase singleton the service writes to, which setUp cleared
        // so that the count starts from an empty table.
        try (Cursor c = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM charge_history")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
