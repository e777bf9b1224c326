/*
 * Builds the settings screen from the pref_details XML and attaches a SettingsPreferenceListener
 * to each preference it finds, passing itself and an id from 0 to 6 that selects the listener's
 * behaviour. It also holds two things those listeners reach back for: a lazily created
 * charge-history DAO and a launcher for the notification permission request. The list view gets a
 * fixed bottom padding, and clipping is turned off so its last rows can scroll into that space.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Lazy;

import androidx.activity.result.contract.ActivityResultContracts;
import com.prilanix.batterymeter.database.AppDatabase;

import java.util.concurrent.atomic.AtomicReference;

import androidx.preference.PreferenceFragmentCompat;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.LazyKt;

import app.prefs.AppPrefs;

import kotlin.text.StringsKt;


public final class SettingsFragment extends PreferenceFragmentCompat {
	/**
	 * The DAO is built on first access only, because requireContext throws before the fragment is
	 * attached.
	 */
	public final Lazy chargeHistoryDao = LazyKt.lazy(() -> AppDatabase.getInstance(requireContext()).chargeHistoryDao());
	/**
	 * SettingsPreferenceListener launches this with ids 3 and 4 to request POST_NOTIFICATIONS, and
	 * the result is not acted on here.
	 */
	public final ActivityResultLauncher<String> notificationPermissionLauncher;

	public SettingsFragment() {
		// The result launcher has to be registered before the fragment is created.

		this.notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
		});
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		RecyclerView listView = getListView();
		int left = listView.getPaddingLeft();
		int top = listView.getPaddingTop();
		int right = listView.getPaddingRight();
		// Only the bottom padding is replaced, by a fixed dimension, while left, top and right
		// keep their current values.
		int bottom = getResources().getDimensionPixelOffset(com.prilanix.batterymeter.R.dimen.space_100dp);

		listView.setPadding(left, top, right, bottom);
		// With clipping off, rows draw into the padded bottom area while scrolling instead of
		// being cut off above it.
		listView.setClipToPadding(false);

		return view;
	}

	@Override
	public final void onCreatePreferences(Bundle savedInstanceState, String value) {
		this.setPreferencesFromResource(com.prilanix.batterymeter.R.xml.pref_details, value);

		// Each lookup is null-checked because a key may be absent from the inflated XML, and a
		// missing preference simply gets no listener.
		Preference pref = this.findPreference("hide_show_notifications");
		if (pref != null) {
			pref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 0));
		}

		pref = this.findPreference("upgrade_to_pro_pref");
		if (pref != null) {
			SharedPreferences mPref = AppPrefs.mPref;

			// The upgrade entry is hidden if either of two stored flags is true, and the second
			// flag is read only when the first is false.
			boolean isPro = mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false);

			if (!isPro) {
				SharedPreferences mPrefAgain = AppPrefs.mPref;
				isPro = mPrefAgain.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false);
			}

			pref.setVisible(!isPro);

			pref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 1));
		}

		pref = this.findPreference("aaa4hh4me5ddk6han");
		if (pref != null) {
			pref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 2));
		}

		pref = this.findPreference("battery_charging_limit");
		if (pref != null) {
			// Ids 3 and 4 are wired as change listeners rather than click listeners, since
			// SettingsPreferenceListener handles them in onPreferenceChange.
			pref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 3));
		}

		pref = this.findPreference("237842jh2jh4j24");
		if (pref != null) {
			pref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 4));
		}

		pref = this.findPreference("disable_battery_optimizations");
		if (pref != null) {
			pref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 5));
		}

		pref = this.findPreference("additional_perm_pref");
		if (pref != null) {
			String MANUFACTURER = Build.MANUFACTURER;

			// The match ignores case, so "Xiaomi" or "OPPO" counts. Any other manufacturer hides
			// the entry and leaves it without a listener.
			if (!StringsKt.equals("xiaomi", MANUFACTURER, true) && !StringsKt.equals("oppo", MANUFACTURER, true) && !StringsKt.equals("vivo", MANUFACTURER, true)) {
				pref.setVisible(false);
			} else {
				pref.setVisible(true);

				pref.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 6));
			}

		}
	}
}
