/*
 * Hosts StyleSettingsFragment in a bare AppCompatActivity and checks how its preferences react to
 * clicks. The colour and style pickers save the chosen index, and a locked AOD entry sends a local
 * purchase broadcast carrying the item. Checking the AOD box without notification access is undone
 * and a dialog is shown, and a multi-select list caps picks at three. AppPrefs.mPref is pointed at
 * the default SharedPreferences before each test because the fragment reads and writes through it.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.preference.CheckBoxPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.prilanix.batterymeter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.model.ProItemImpl;
import app.prefs.AppPrefs;

/** The style settings page (pref_style) hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class StyleSettingsFragmentTest {
    @Before
    public void prefs() {
        AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private StyleSettingsFragment show() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.Theme_BatteryMeter);
        AppCompatActivity activity = c.setup().get();
        StyleSettingsFragment f = new StyleSettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Idling runs work posted during creation, so the list rows exist before find() searches
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    /**
     * Searches only the children currently attached to the RecyclerView, so a view in a row
     * scrolled off screen is not found and null comes back.
     */
    private static View find(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void pickersStoreTheChosenIndex() {
        StyleSettingsFragment f = show();
        ViewGroup colors = (ViewGroup) find(f.getListView(), R.id.ll_color_items);
        // Child 2 of the colour strip is the third swatch, and its index, 2, is what gets stored.
        colors.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppPrefs.getColorIndex());

        RecyclerView styles = (RecyclerView) find(f.getListView(), R.id.rv_images);
        styles.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of -1 tells a missing write apart from a stored index of 0.
        assertEquals(0, AppPrefs.mPref.getInt("s8f7g6h5j4k3l2m1n", -1));
    }

    @Test
    public void lockedAodEntrySendsThePurchaseBroadcast() {
        List<Intent> got = new ArrayList<>();
        StyleSettingsFragment f = show();
        // The receiver is registered after show() but before the click, so only the broadcast
        // caused by the click is captured.
        LocalBroadcastManager.getInstance(f.requireContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("open_purchase_bottom_sheet"));
        // Without a purchase flag the AOD checkbox is hidden, so the separate pro entry is clicked
        // instead.
        assertFalse(f.findPreference("gewedsjljfdslkgjskgj").isVisible());
        f.findPreference("show_notification_aod_pro").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        // The extra carries a ProItemImpl for item 45645, compared with equals.
        assertEquals(new ProItemImpl(45645), got.get(0).getSerializableExtra("afa9fk6las6fl7kj4l5k342342"));
    }

    @Test
    public void checkingAodWithoutNotificationAccessIsRefused() {
        // With this purchase flag set, the AOD checkbox is visible and can be clicked.
        AppPrefs.mPref.edit().putBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", true).commit();
        StyleSettingsFragment f = show();
        CheckBoxPreference box = f.findPreference("gewedsjljfdslkgjskgj");
        assertTrue(box.isVisible());
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click is reverted: the box ends unchecked, the stored notification flag stays false
        // and a dialog is left showing.
        assertFalse(box.isChecked());
        assertFalse(AppPrefs.isNotificationEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void multiSelectRefusesAFourthPick() {
        StyleSettingsFragment f = show();
        // The dialog opens with three items already checked, so any further pick goes over the
        // limit.
        f.findPreference("aa1dfg1hj5hg5fds").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(2), 2, 2); // Wattage, a fourth pick
        // The over-limit pick shows this toast and is left unchecked.
        assertEquals(f.getString(R.string.max_allowed_item_3), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isItemChecked(2));
        list.performItemClick(list.getChildAt(1), 1, 1); // drop Voltage
        list.performItemClick(list.getChildAt(2), 2, 2); // now Wattage fits
        // Only the positive button saves. The stored set then holds the three current picks, and
        // the summary is refreshed to include the new one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList("Temperature", "Wattage", "Estimated time")),
                AppPrefs.mPref.getStringSet("aa1dfg1hj5hg5fds", null));
        assertTrue(f.findPreference("aa1dfg1hj5hg5fds").getSummary().toString().contains("Wattage"));
    }
}
