package p1;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.Set;

import app.settings2.StyleSettingsFragment;

/**
 * Change listener of the style page's multi-select list; id 1 refreshes its summary with the new
 * selection and accepts the change.
 */
public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final MultiSelectListPreference preference;
    public final int id;
    public final StyleSettingsFragment fragment;

    public PreferenceChangeListener(MultiSelectListPreference preference, int id, StyleSettingsFragment fragment) {
        this.preference = preference;
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference pref, Object newValue) {
        StyleSettingsFragment.e0(preference, fragment, (Set) newValue);
        return true;
    }
}
