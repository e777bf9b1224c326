/*
 * Each instance carries the settings fragment and an id set when the fragment wires it up, and
 * both callbacks switch on that id. Click ids open system screens, show the paywall sheet, or show
 * a confirmation dialog whose positive button hands off to DialogClickListener. Those system
 * screens are notification settings, battery-optimization settings, and a vendor permission editor
 * that falls back to app details. Change ids only request the notification permission through the
 * fragment's launcher. Every branch of both methods returns true, so clicks count as handled and
 * new values are always stored. For ids 0, 5 and the remaining click ids, failures to start an
 * activity are reported or answered with a toast instead of being thrown.
 */
package app.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.preference.Preference;

import com.prilanix.batterymeter.R;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import androidx.core.content.ContextCompat;

import app.upgrade.PaywallFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.reporting.ErrorReporter;

// Handles clicks and value changes of the settings preferences; the id selects the preference.
public final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

	public final SettingsFragment f;
	public final int id;

	public SettingsPreferenceListener(SettingsFragment f, int id) {
		this.id = id;
		this.f = f;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		switch (id) {
			case 0 -> {
				SettingsFragment f = this.f;

				// Any exception, such as no activity handling this action, is sent to
				// ErrorReporter instead of crashing the click.
				try {
					Context c = f.getContext();

					if (c != null) {
						Intent intent = new Intent();
						// Both branches set the same action. Only API 26 and later add the package
						// under the provider extra key, while the app_package and app_uid extras
						// below are added on every version.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
							intent.putExtra("android.provider.extra.APP_PACKAGE", f.requireContext().getPackageName());
						} else {
							intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
						}
						intent.putExtra("app_package", c.getPackageName());
						intent.putExtra("app_uid", c.getApplicationInfo().uid);
						c.startActivity(intent);
					}
				} catch (Exception ex) {
					ErrorReporter.getInstance().recordException(ex);
				}
				return true;
			}
			case 1 -> {
				SettingsFragment f = this.f;

				Fragment fragment = null;
				// The sheet is shown only while the fragment is attached and has a context.
				// Otherwise the click is consumed with no effect.
				if (f.getContext() != null && f.isAdded()) {
					fragment = f;
				}
				if (fragment != null) {
					PaywallFragment.newInstance(null).show(fragment.getFragmentManager(), "UpgradeBottomSheetDialog");
				}
				return true;
			}

			case 2 -> {
				SettingsFragment f = this.f;

				Fragment fragment;

				if (f.getContext() != null && f.isAdded()) {
					fragment = f;
				} else {
					fragment = null;
				}
				if (fragment != null) {

					MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());

					dialogBuilder.setTitle(fragment.getString(R.string.confirm_deletion));
					dialogBuilder.setMessage(fragment.getString(R.string.are_you_sure_you_want_to_delete_the_charge_history_this_action_cannot_be_undone));
					// The fragment is passed twice: as the target whose lifecycle scope runs the
					// job, and as the value handed on to ValueSubscriber.
					dialogBuilder.setPositiveButton(fragment.getString(R.string.okay), new DialogClickListener(fragment, 0, f));
					// A null listener means Cancel just dismisses the dialog.
					dialogBuilder.setNegativeButton(fragment.getString(R.string.cancel), null);

					dialogBuilder.create().show();

				}
				return true;
			}

			case 5 -> {
				SettingsFragment f = this.f;

				try {
					Intent intent = new Intent();

					// This opens the system-wide list of battery optimizations, not a request for
					// this app alone, so the toast tells the user what to change there.
					intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
					Context cxt = f.getContext();
					if (cxt != null) {
						cxt.startActivity(intent);
					}
					Toast.makeText(f.getContext(), f.getString(R.string.disable_battery_optimization_for_ampereflow), Toast.LENGTH_LONG).show();
				} catch (Exception ex) {
					ErrorReporter.getInstance().recordException(ex);
				}
				return true;
			}

			default -> {
				SettingsFragment f = this.f;

				Context cxt = f.getContext();

				if (cxt != null) {
					try {
						// The code first tries the MIUI permission editor by explicit component.
						// Where that activity does not exist, startActivity throws and the catch
						// falls back to the app's details page.
						Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
						intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
						intent.putExtra("extra_pkgname", cxt.getPackageName());
						cxt.startActivity(intent);
					} catch (Exception ex) {
						try {
							Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
							localIntent.setData(Uri.fromParts("package", cxt.getPackageName(), null));
							// NEW_TASK lets the start succeed even when the context is not an
							// activity.
							localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							cxt.startActivity(localIntent);
						} catch (Exception ex2) {
							// If neither screen can be opened, a short toast asks the user to
							// grant the permissions by hand.
							Toast.makeText(cxt, cxt.getString(R.string.no_settings_found_please_visit_the_settings_app_manually_and_give_all_permissions), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
		// Only the default branch reaches this return, because every other branch returns inside
		// the switch.
		return true;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object value) {
		switch (id) {
			case 3 -> {
				SettingsFragment f = this.f;

				// Asks only while the permission is not granted, and only on API 33 or later, where
				// notification posting is a runtime permission.
				if (ContextCompat.checkSelfPermission(f.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					f.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
				}
				return true;
			}

			// Id 4, and any change id other than 3, behaves exactly like id 3.
			default -> {
				SettingsFragment f = this.f;

				if (ContextCompat.checkSelfPermission(f.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					f.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
				}
				return true;
			}
		}
	}
}
