/*
 * Tests BatteryChargingAnimationActivity against a real BatteryService. The shadow answers the
 * activity's bind with the service's binder, so the activity's own ServiceConnection registers it
 * as a callback. The tests then call the BatteryListener methods on the activity directly, send
 * touches, and advance the main looper's clock to fire timers. They check the dial, the metric
 * slots, the notification row, the media block, hiding and showing, double-tap closing and the
 * torch icon.
 */
package com.prilanix.batterymeter.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.prilanix.batterymeter.services.BatteryService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.databinding.ChargingViewBinding;
import app.model.NotificationData;
import app.model.TrackInfo;
import app.prefs.AppPrefs;

/**
 * The charging screen as BatteryService feeds it: started with the service bound through its own
 * ServiceConnection, then driven through the BatteryListener calls, touches and timers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BatteryChargingAnimationActivityTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Set by start() and read later to check binding, callbacks and the mediaController the media
     * test puts in place.
     */
    private BatteryService service;
    private ActivityController<BatteryChargingAnimationActivity> controller;

    @Before
    public void setUp() {
        // The expected "4.200 V" and "31.2°C" use a dot as the decimal mark, so the default locale
        // is fixed first.
        Locale.setDefault(Locale.US);
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        AppPrefs.mPref = prefs;
    }

    private BatteryChargingAnimationActivity start() {
        // The service is created but never started, because only its binder is needed here.
        ServiceController<BatteryService> serviceController = Robolectric.buildService(BatteryService.class).create();
        service = serviceController.get();
        Intent intent = new Intent(app, BatteryService.class);
        // Answers a bind to this component with the service's own binder, so that bindService in
        // the activity reaches the real service.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, BatteryService.class), service.onBind(intent));
        controller = Robolectric.buildActivity(BatteryChargingAnimationActivity.class).setup();
        // Idling delivers the service connection posted during setup, so the activity is
        // registered with the service before start() returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock, so delayed tasks fire within that span.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void boundToServiceAndShowsLevelOnDial() {
        BatteryChargingAnimationActivity activity = start();
        assertTrue(service.isBound);
        assertSame(activity, service.callbacks.get(0));
        // The level is carried in hundredths on a dial that runs to 10000: 57.25 becomes 5725. The
        // true flag makes the dial's text read "Charging".
        activity.onBatteryChanged("57.25%", 57.25f, true);
        idleFor(1000);
        ChargingViewBinding binding = activity.viewBinding;
        assertEquals(10000, binding.speedometer.getMaxSpeed());
        assertEquals(5725, binding.speedometer.speed);
        assertEquals("Charging", binding.speedometer.getMetricText());
    }

    /**
     * A local helper in place of a static import, delegating to JUnit's identity assertion.
     */
    private static void assertSame(Object expected, Object actual) {
        org.junit.Assert.assertSame(expected, actual);
    }

    @Test
    public void metricSlotsFollowTheDefaultSelection() {
        BatteryChargingAnimationActivity activity = start();
        // Temperature 312 is shown as 31.2°C and voltage 4200 as 4.200 V. The test expects voltage
        // in the first slot and temperature in the second.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 312).putExtra("voltage", 4200);
        activity.onIntentReceived(battery);
        ChargingViewBinding binding = activity.viewBinding;
        assertEquals("4.200 V", binding.itemOneValue.getText().toString());
        assertEquals("31.2°C", binding.itemTwoValue.getText().toString());
        assertEquals(activity.getString(com.prilanix.batterymeter.R.string.voltage), binding.itemOneLabel.getText().toString());
    }

    @Test
    public void notificationRowShowsThreeIconsThenCount() {
        prefs.edit().putBoolean("gewedsjljfdslkgjskgj", true).commit();
        BatteryChargingAnimationActivity activity = start();
        ArrayList<NotificationData> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Five notifications are sent; the row shows three icons plus a count of the rest, 5 −
            // 3 = 2, which makes four children.
            list.add(new NotificationData("p" + i, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        }
        activity.onNotificationsChanged(list);
        ChargingViewBinding binding = activity.viewBinding;
        assertEquals(4, binding.notification.getChildCount());
        assertTrue(binding.notification.getChildAt(2) instanceof ImageView);
        assertEquals("+2", ((TextView) binding.notification.getChildAt(3)).getText().toString());
        assertEquals(View.VISIBLE, binding.notification.getVisibility());
    }

    @Test
    public void notificationRowStaysHiddenWhenOffAfterTouch() {
        prefs.edit().putBoolean("gewedsjljfdslkgjskgj", false).commit();
        BatteryChargingAnimationActivity activity = start();
        // A touch brings hidden views back elsewhere, but this row stays GONE while its pref is
        // false.
        activity.onUserInteraction();
        assertEquals(View.GONE, activity.viewBinding.notification.getVisibility());
    }

    @Test
    public void mediaBlockShowsTrackAndPlayButtonDrivesSession() throws Exception {
        prefs.edit().putBoolean("5j5l34kj534lk534", true).commit();
        BatteryChargingAnimationActivity activity = start();
        MediaSession session = new MediaSession(app, "test");
        MediaController controller = new MediaController(app, session.getSessionToken());
        // Robolectric's session binder drops transport calls, so the controller's binder is
        // replaced by one that records them.
        final List<String> calls = new ArrayList<>();
        // ISessionController is a hidden type, so it is looked up by name and proxied with a
        // recorder that returns null from every call.
        Class<?> binderType = Class.forName("android.media.session.ISessionController");
        Object binder = Proxy.newProxyInstance(binderType.getClassLoader(), new Class<?>[]{binderType},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        ReflectionHelpers.setField(controller, "mSessionBinder", binder);
        // With the playback state set to paused, the play/pause button is expected to send play
        // rather than pause.
        Shadows.shadowOf(controller).setPlaybackState(
                new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f).build());
        // The activity reads the controller from the bound service, so it is placed there before
        // the track is shown.
        service.mediaController = controller;
        activity.onTrackChanged(new TrackInfo("Song", "Singer", null));
        ChargingViewBinding binding = activity.viewBinding;
        assertEquals(View.VISIBLE, binding.mediaBlock.getVisibility());
        assertEquals("Song", binding.songTitle.getText().toString());
        binding.playPauseButton.performClick();
        // Exactly one transport call, "play", must reach the session binder.
        assertEquals(Collections.singletonList("play"), calls);
    }

    @Test
    public void doubleTapCloses() {
        BatteryChargingAnimationActivity activity = start();
        View root = activity.viewBinding.root;
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart, each lasting 30 ms from down to up, at the same point.
        for (long at : new long[]{t, t + 100}) {
            root.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertTrue(activity.isFinishing());
        // Closing the screen also unbinds it from the service.
        assertFalse(service.isBound);
    }

    @Test
    public void hideTimerHidesViewsAndTouchBringsThemBack() {
        prefs.edit().putString("jl24kj54l25435jjv", "5").commit();
        BatteryChargingAnimationActivity activity = start();
        ChargingViewBinding binding = activity.viewBinding;
        assertEquals(View.VISIBLE, binding.speedometer.getVisibility());
        // The pref is 5 and the clock is moved 5.1 s, just past a five-second timer, after which
        // the dial is gone and the window brightness is 0.
        idleFor(5100);
        assertEquals(View.GONE, binding.speedometer.getVisibility());
        assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        activity.onUserInteraction();
        assertEquals(View.VISIBLE, binding.speedometer.getVisibility());
        assertEquals(View.VISIBLE, binding.timeClock.getVisibility());
    }

    @Test
    public void holdingTheTorchIconTogglesTheFlash() throws Exception {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        Shadows.shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        Shadows.shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        Shadows.shadowOf(cameraManager).addCamera("0", characteristics);
        BatteryChargingAnimationActivity activity = start();
        View torch = activity.viewBinding.torchIcon;
        int[] at = new int[2];
        torch.getLocationOnScreen(at);
        // The touch lands on the icon's centre in screen coordinates, from its on-screen location
        // plus half its size.
        float x = at[0] + torch.getWidth() / 2f;
        float y = at[1] + torch.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        torch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The press is held for 250 ms on the looper clock before release, which turns the
        // camera's torch on.
        idleFor(250);
        torch.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(Shadows.shadowOf(cameraManager).getTorchMode("0"));
        // The icon's selected state follows the torch only after the looper runs, hence the extra
        // 10 ms.
        idleFor(10);
        assertTrue(torch.isSelected());

        // A destroyed screen no longer follows the torch.
        controller.destroy();
        cameraManager.setTorchMode("0", false);
        idleFor(10);
        // After destroy, switching the torch off does not clear the icon's selected state.
        assertTrue(torch.isSelected());
    }
}
