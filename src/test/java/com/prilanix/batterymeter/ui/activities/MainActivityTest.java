/*
 * Robolectric tests drive MainActivity on a 360×640 dp xhdpi screen through its create, start and
 * resume path. Tests that need a starting state write preferences first and then call start(),
 * which builds the activity and drains the main looper so posted fragments, dialogs and broadcasts
 * have run. Each test then calls the activity's battery and current callbacks, clicks views or
 * menu items, or sends a broadcast. It reads the result back from the binding's views, the
 * fragment manager, started services, toasts and the same preference store. battery() supplies a
 * fixed battery-changed intent for the tests that go through the receiver paths.
 */
package com.prilanix.batterymeter.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.databinding.ActivityMainBinding;
import com.prilanix.batterymeter.services.BatteryService;
import com.prilanix.batterymeter.ui.activities.about.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.battery.handlers.LocalBinder;
import app.prefs.AppPrefs;
import model.InfoItem;

import java.lang.ref.WeakReference;
import java.time.Duration;

/** The main screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    /**
     * Default preferences of the test application; tests seed them before start() so the activity
     * reads the seeded values during creation.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Points AppPrefs at the same store the tests write and read, so values seeded here and
        // values the activity writes are seen on both sides.
        AppPrefs.mPref = prefs;
    }

    /**
     * setup() runs create, start, postCreate, resume and visible; the idle() after it runs
     * messages those callbacks posted to the paused main looper, such as fragment commits and
     * dialogs, so assertions see their effect.
     */
    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Level 57 or 80 over scale 100 gives the percentage directly; temperature 315 is in tenths of
     * a degree (31.5); plugged 2 is BATTERY_PLUGGED_USB and health 2 is BATTERY_HEALTH_GOOD, which
     * the details test expects as "USB" and "Good".
     */
    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, 2)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_HEALTH, 2);
    }

    @Test
    public void dialShowsPercentWithChargingLabel() {
        MainActivity activity = start().get();
        ActivityMainBinding b = activity.binding;
        activity.onBatteryChanged("57.3%", 57.3f, true);
        // The dial counts hundredths of a percent: a maximum of 10000 stands for 100%, and 57.3 ×
        // 100 = 5730.
        assertEquals(10000, b.speedometer.getMaxSpeed());
        assertEquals(5730, b.speedometer.speed);
        assertEquals("Charging", b.speedometer.getMetricText());
        // The 2000 current shows in the label only once onBatteryChanged runs again, which is why
        // the next line repeats the same battery call.
        activity.onCurrentChanged(2000);
        activity.onBatteryChanged("57.3%", 57.3f, true);
        assertEquals("Fast charging", b.speedometer.getMetricText());
        activity.onBatteryChanged("57.3%", 57.3f, false);
        assertEquals("Discharging", b.speedometer.getMetricText());
    }

    @Test
    public void dialShowsCurrentWhenThePercentPrefIsOff() {
        // Both keys are written false before start() so the activity reads them at creation rather
        // than through the Style tab.
        prefs.edit().putBoolean("jfdslkgjsl34ltkj4j534k", false).putBoolean("654ljk56l546jlk546l", false).commit();
        MainActivity activity = start().get();
        activity.onCurrentChanged(1234);
        // Advancing the paused looper by 600 ms runs updates posted with a delay; idle() alone
        // runs only messages that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1234, activity.binding.speedometer.speed);
        assertEquals("mA", activity.binding.speedometer.getMetricText());
    }

    @Test
    public void styleTabChoiceReachesTheDial() {
        MainActivity activity = start().get();
        activity.onCurrentChanged(1234);
        // Jumping without smooth scroll and then idling lets the page's fragment attach; "f1" is
        // the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 1.
        activity.binding.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat style = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("f1");
        // Each click toggles its preference, so after these two clicks the test expects the same
        // current display the previous test got by seeding both keys false.
        style.findPreference("jfdslkgjsl34ltkj4j534k").performClick(); // dial: percent off
        style.findPreference("654ljk56l546jlk546l").performClick(); // watts off: current
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1234, activity.binding.speedometer.speed);
        assertEquals("mA", activity.binding.speedometer.getMetricText());
    }

    @Test
    public void startWithoutOverlayPermissionOpensTheDialog() {
        // With overlay drawing refused, the start switch must show the permission dialog instead
        // of starting anything, and the boolean read back below stays false.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = start().get();
        activity.binding.swMain.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionDialogFragment"));
        assertFalse(prefs.getBoolean("j65kl7j756k6l6756j", false));
    }

    @Test
    public void startWithOverlayPermissionStartsTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start().get();
        activity.binding.swMain.performClick();
        Intent started = null;
        // The loop keeps the last intent whose action is "start_service"; if none exists, started
        // stays null and the next assertion fails with a NullPointerException.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if ("start_service".equals(intent.getAction())) started = intent;
        }
        assertEquals(BatteryService.class.getName(), started.getComponent().getClassName());
        assertEquals("Stop", activity.binding.swMain.getText().toString());
        assertTrue(prefs.getBoolean("j65kl7j756k6l6756j", false));
    }

    @Test
    public void boundServiceAddsTheActivityAsListener() {
        // The service is created first so the binder below can hand this exact instance to the
        // activity's connection during start().
        BatteryService service = Robolectric.buildService(BatteryService.class).create().get();
        // Makes any bindService call for BatteryService deliver this LocalBinder, which holds the
        // service through a WeakReference.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), BatteryService.class),
                new LocalBinder(new WeakReference<>(service)));
        MainActivity activity = start().get();
        assertEquals(service, activity.getBatteryService());
        assertTrue(service.callbacks.contains(activity));
        // A battery broadcast reaches the dial through the service.
        RuntimeEnvironment.getApplication().sendBroadcast(battery(57, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // The shadow delivers the broadcast through the main looper, so idling is needed before
        // the dial shows 57 × 100 = 5700.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5700, activity.binding.speedometer.speed);
        assertEquals("Discharging", activity.binding.speedometer.getMetricText());
    }

    @Test
    public void detailsTabListsTheBatteryFacts() throws Exception {
        // Celsius is chosen so 315 tenths reads "31.5°C" below.
        prefs.edit().putString("temperature_unit_pref", "celsius").commit();
        MainActivity activity = start().get();
        activity.onIntentReceived(battery(80, BatteryManager.BATTERY_STATUS_CHARGING));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls for up to about one second (50 × 20 ms): sleeping gives work off the main thread
        // time to finish and idling delivers what it posted; if the row never fills, the
        // assertions after the loop fail.
        for (int i = 0; i < 50 && !"4200mV".equals(((InfoItem) ((adapters.InfoAdapter) list.getAdapter()).items.get(0)).value); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        java.util.List items = ((adapters.InfoAdapter) list.getAdapter()).items;
        // Nine slots; the first six are voltage, temperature, level (80/100 → "80.0%"), status,
        // plug type and health, all taken from the intent built by battery().
        assertEquals(9, items.size());
        assertEquals("4200mV", ((InfoItem) items.get(0)).value);
        assertEquals("31.5°C", ((InfoItem) items.get(1)).value);
        assertEquals("80.0%", ((InfoItem) items.get(2)).value);
        assertEquals("charging", ((InfoItem) items.get(3)).value);
        assertEquals("USB", ((InfoItem) items.get(4)).value);
        assertEquals("Good", ((InfoItem) items.get(5)).value);
        // Each slot keeps the label it was first shown with.
        assertEquals("Plugged", ((InfoItem) items.get(4)).label);
        assertEquals("Max capacity", ((InfoItem) items.get(6)).label);
        // The changed range reaches the grid's views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView value = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInfoValue);
        assertEquals("4200mV", value.getText().toString());

        // A view built again for the same page, as after the back stack, holds the nine slots once.
        androidx.fragment.app.Fragment details = activity.getSupportFragmentManager().findFragmentByTag("f0");
        // Detaching and reattaching with commitNow destroys and rebuilds the page's view
        // synchronously; the count must stay 9 rather than grow with each rebuild.
        activity.getSupportFragmentManager().beginTransaction().detach(details).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(details).commitNow();
        assertEquals(9, ((app.battery.DetailsFragment) details).adapter.getItemCount());
    }

    @Test
    public void tabsHaveThreeTitledPages() {
        MainActivity activity = start().get();
        assertEquals(3, activity.binding.tabLayout.getTabCount());
        assertEquals("Details", activity.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Style", activity.binding.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Settings", activity.binding.tabLayout.getTabAt(2).getText().toString());
    }

    @Test
    public void menuOpensAboutAndTheUpgradeSheet() {
        MainActivity activity = start().get();
        // The remove-ads item is visible for a user with no purchase flags set.
        assertTrue(activity.binding.materialToolbar.getMenu().findItem(R.id.action_remove_ads).isVisible());
        shadowOf(activity).clickMenuItem(R.id.about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_remove_ads);
        // The bottom sheet is committed as a fragment, so it is found by tag only after the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UpgradeBottomSheetDialog"));
    }

    @Test
    public void whatsNewDialogShowsOnceForAnOlderVersion() {
        // No idle follows start() because start() has already drained the looper that shows the
        // dialog.
        prefs.edit().putInt("lkjsdflsjl45j3l56jh34", 1).putInt("63546lk35j6lk56po", 6).commit();
        start();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("1. Added more speedometer styles\n2. "));
        // The second seeded value, 6, reads back as 7 after the dialog was shown.
        assertEquals(7, prefs.getInt("63546lk35j6lk56po", -1));
    }

    @Test
    public void afterTheCardTheUpgradeSheetFollowsItsSnooze() {
        // This is the same boolean the rating card's no button sets in the seventh-resume test
        // below.
        prefs.edit().putBoolean("sdfghjkjhgfd4567876543fghfhf", true).commit();
        MainActivity activity = start().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UpgradeBottomSheetDialog"));
        // The integer key starts absent (read as 0) and is 1 after the sheet is shown.
        assertEquals(1, prefs.getInt("irutwivnfxluvhxkgruo", 0));
    }

    @Test
    public void lockedItemBroadcastOpensTheUpgradeSheet() {
        MainActivity activity = start().get();
        // The activity must have registered its local receiver by the time setup() finishes;
        // LocalBroadcastManager posts delivery to the main looper, so the idle is needed.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("open_purchase_bottom_sheet"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UpgradeBottomSheetDialog"));
    }

    @Test
    public void ratingCardShowsOnTheSeventhResumeAndNotNowHidesIt() {
        // Seeding 6 makes this launch the seventh resume, which shows the card.
        prefs.edit().putInt("lkjsdflsjl45j3l56jh34", 6).commit();
        MainActivity activity = start().get();
        assertEquals(View.VISIBLE, activity.binding.enjoyingCard.getVisibility());
        activity.binding.noBtn.performClick();
        assertEquals(View.GONE, activity.binding.enjoyingCard.getVisibility());
        assertTrue(prefs.getBoolean("sdfghjkjhgfd4567876543fghfhf", false));
    }

    @Test
    public void bannerAndPurchaseCheckForAnUnpaidUser() {
        MainActivity activity = start().get();
        // For an unpaid user the ad container's first child is an AdView, and both purchase
        // booleans remain false.
        assertTrue(activity.binding.flAdContainer.getChildAt(0) instanceof AdView);
        assertFalse(prefs.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false));
        assertFalse(prefs.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false));
    }

    @Test
    public void anUnconfirmedPurchaseExpiresWithAToast() throws Exception {
        prefs.edit().putBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", true).commit();
        start();
        // Polls for up to about one second until the seeded purchase flag is cleared, sleeping for
        // off-thread work and idling for posted results.
        for (int i = 0; i < 50 && prefs.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(prefs.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false));
        assertEquals("Purchase expired, please purchase again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumHidesBannerAndRemoveAds() {
        // A subscription the store confirmed just now.
        prefs.edit().putBoolean("lk32j4l23kj423lk4jlk2j4l23", true).putLong("lkjsf78dghlsfd76jhsj6dlgkh", System.currentTimeMillis()).commit();
        // A premium flag with a timestamp taken just before start() hides the ad container and the
        // remove-ads item.
        MainActivity activity = start().get();
        assertEquals(View.GONE, activity.binding.flAdContainer.getVisibility());
        assertFalse(activity.binding.materialToolbar.getMenu().findItem(R.id.action_remove_ads).isVisible());
    }
}
