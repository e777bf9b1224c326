/*
 * Hosts SettingsFragment in a bare AppCompatActivity under Robolectric and drives it through
 * preferences and the real app database. Each test points AppPrefs at the default
 * SharedPreferences, builds the screen with show(), then clicks rows and idles the main looper so
 * that posted work and dialogs settle before the checks. Covers deleting history after a confirm
 * dialog, hiding the upgrade entry once a purchase flag is set, and the charging-limit row, where
 * -1 means off.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.Preference;

import com.google.android.material.slider.Slider;
import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.BatterySample;
import app.prefs.AppPrefs;
import data.ChargeHistoryDao;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The settings page (pref_details) hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @Before
    public void prefs() {
        // The fragment reads AppPrefs through the static mPref, so it must be set before show().
        AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
    private AppCompatActivity activity;

    private SettingsFragment show() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() so the activity inflates with the app theme that the
        // Material widgets in the rows need.
        c.get().setTheme(R.style.Theme_BatteryMeter);
        activity = c.setup().get();
        SettingsFragment f = new SettingsFragment();
        // commitNow attaches the fragment synchronously, and idling runs posted work so the
        // preference list is laid out before show() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    /**
     * Counts rows with plain SQL, so the check does not depend on any DAO query.
     */
    private static int rows(AppDatabase db) {
        Cursor c = db.query("SELECT COUNT(*) FROM charge_history", null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void deleteHistoryEmptiesTheTableAfterConfirm() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        ChargeHistoryDao dao = db.chargeHistoryDao();
        for (int i = 0; i < 2; i++) {
            // insert is a suspend function, so runBlocking drives it to completion. Two inserts
            // give a known starting count of 2.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> dao.insert(new BatterySample(1L, 10f, 2L, 80f, 0L), cont));
        }
        assertEquals(2, rows(db));

        SettingsFragment f = show();
        assertTrue(f.findPreference("upgrade_to_pro_pref").isVisible());
        // Clicking this key opens a confirmation dialog whose positive button starts the deletion.
        f.findPreference("aaa4hh4me5ddk6han").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion completes asynchronously, so this polls up to 100 times, 20 ms apart (about 2 s
        // in all), idling the looper each round and stopping as soon as the table is empty.
        for (int i = 0; i < 100 && rows(db) > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, rows(db));
    }

    @Test
    public void upgradeEntryHiddenWhenPurchased() {
        // Setting this purchase flag before the screen is built hides the upgrade entry from the
        // start.
        AppPrefs.mPref.edit().putBoolean("lk32j4l23kj423lk4jlk2j4l23", true).commit();
        SettingsFragment f = show();
        assertFalse(f.findPreference("upgrade_to_pro_pref").isVisible());
    }

    @Test
    public void limitSliderMinusOneIsOffAndSwitchingOnStoresAndAsksPermission() {
        SettingsFragment f = show();
        // Position 2 is the charging-limit row; its switch, slider and subtitle all come from that
        // one view.
        View row = f.getListView().getLayoutManager().findViewByPosition(2);
        SwitchCompat sw = row.findViewById(R.id.sw_off);
        Slider slider = row.findViewById(R.id.slider);
        TextView subtitle = row.findViewById(R.id.tv_subtitle);
        assertFalse(sw.isChecked());
        assertFalse(slider.isEnabled());
        assertEquals("No limit set.", subtitle.getText().toString());
        // The limit is stored as a string, and '-1' means no limit: switch off and slider
        // disabled.
        assertEquals("-1", AppPrefs.mPref.getString("battery_charging_limit", "-1"));

        // Switching on stores 50, updates the subtitle and requests the notification permission.
        sw.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slider.isEnabled());
        assertEquals("50", AppPrefs.mPref.getString("battery_charging_limit", "-1"));
        assertEquals("App will send notification at 50%", subtitle.getText().toString());
        assertEquals("android.permission.POST_NOTIFICATIONS",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Moving the slider stores its value at once, as a whole-number string.
        slider.setValue(90f);
        assertEquals("90", AppPrefs.mPref.getString("battery_charging_limit", "-1"));
        // Switching off writes '-1' back and disables the slider again.
        sw.performClick();
        assertEquals("-1", AppPrefs.mPref.getString("battery_charging_limit", "-1"));
        assertFalse(slider.isEnabled());
    }
}
