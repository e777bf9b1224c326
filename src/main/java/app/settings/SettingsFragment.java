package app.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.prilanix.batterymeter.views.SliderPreference;

import results.ResultLauncher;

import lazyinit.LazyValue;

import fragments.PreAttachListener;
import fragments.RegistryProvider;

import java.util.concurrent.atomic.AtomicReference;

import preferences.BasePreferenceFragment;

import callbacks.ResultCallback;

import contracts.ResultContract;

import storage.AppPrefs;

import text.StringHelpers;

import functions.FragmentFunction;

public final class SettingsFragment extends BasePreferenceFragment {
	public final LazyValue menuHost = new LazyValue(new FragmentFunction(8, this));
	public final ResultLauncher notificationPermissionLauncher;

	public static final int DEFAULT_ID;

	static {
		DEFAULT_ID = 0;
	}

	public SettingsFragment() {
		final ResultContract contract = new ResultContract(0);
		final ResultCallback callback = new ResultCallback(9);
		final RegistryProvider registryProvider = new RegistryProvider(this);
		// The result launcher has to be registered before the fragment is created.
		if (state > 1) {
			throw new IllegalStateException("Fragment " + this
					+ " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
		}
		final AtomicReference launcher = new AtomicReference<>();
		PreAttachListener launcherx = new PreAttachListener(this, registryProvider, launcher, contract, callback);
		// From state 0 on, registration runs at once. Before that it is queued and runs on
		// pre-attach, and the AtomicReference receives the launcher at that point.
		if (state >= 0) {
			launcherx.onPreAttached();
		} else {
			preAttachedListeners.add(launcherx);
		}

		this.notificationPermissionLauncher = new ResultLauncher(this, launcher, contract, 2);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		View it = listView;
		int cd = it.getPaddingLeft();
		int viewCreated = listView.getPaddingTop();
		int i = listView.getPaddingRight();
		// Keeps the existing side and top padding but sets a fixed bottom padding. With clipping
		// off, rows scroll through that space, so the last row can sit above the bottom edge.
		int l = getResources().getDimensionPixelOffset(com.prilanix.batterymeter.R.dimen.space_100dp);

		it.setPadding(cd, viewCreated, i, l);
		listView.setClipToPadding(false);

		return view;
	}

	@Override
	public final void onCreatePreferences(String value) {
		this.loadPreferences(value, com.prilanix.batterymeter.R.xml.pref_details);

		Preference pref = this.findPreference("hide_show_notifications");
		if (pref != null) {
			// Each preference may be missing from the XML, so a handler is attached only when the
			// preference is found.
			pref.K = new SettingsPreferenceListener(this, 0);
		}

		pref = this.findPreference("upgrade_to_pro_pref");
		if (pref != null) {
			SharedPreferences mPref = AppPrefs.mPref;

			// Either stored flag counts as pro; the second is read only when the first is false.
			boolean isPro = mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false);

			if (!isPro) {
				SharedPreferences mPrefAgain = AppPrefs.mPref;
				isPro = mPrefAgain.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false);
			}

			// The upgrade entry is shown only to non-pro users.
			pref.v(!isPro);

			pref.K = new SettingsPreferenceListener(this, 1);
		}

		pref = this.findPreference("aaa4hh4me5ddk6han");
		if (pref != null) {
			pref.K = new SettingsPreferenceListener(this, 2);
		}

		pref = (SliderPreference) this.findPreference("battery_charging_limit");
		if (pref != null) {
			pref.J = new SettingsPreferenceListener(this, 3);
		}

		pref = (SliderPreference) this.findPreference("237842jh2jh4j24");
		if (pref != null) {
			pref.J = new SettingsPreferenceListener(this, 4);
		}

		pref = this.findPreference("disable_battery_optimizations");
		if (pref != null) {
			pref.K = new SettingsPreferenceListener(this, 5);
		}

		pref = this.findPreference("additional_perm_pref");
		if (pref != null) {
			String MANUFACTURER = Build.MANUFACTURER;

			// The name comparison ignores case. On any other manufacturer the entry is hidden and
			// gets no click handler.
			if (!StringHelpers.equalsIgnoreCase("xiaomi", MANUFACTURER) && !StringHelpers.equalsIgnoreCase("oppo", MANUFACTURER) && !StringHelpers.equalsIgnoreCase("vivo", MANUFACTURER)) {
				pref.v(false);
			} else {
				pref.v(true);

				pref.K = new SettingsPreferenceListener(this, 6);
			}

		}
	}
}
