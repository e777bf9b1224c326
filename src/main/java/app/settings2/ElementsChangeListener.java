package app.settings2;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import java.util.Set;


/**
 * Change listener of the style page's multi-select list: refreshes its summary with the new
 * selection and accepts the change.
 */
public final class ElementsChangeListener implements Preference.OnPreferenceChangeListener {
    public final MultiSelectListPreference preference;
    public final StyleSettingsFragment fragment;

    public ElementsChangeListener(MultiSelectListPreference preference, StyleSettingsFragment fragment) {
        this.preference = preference;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference pref, Object newValue) {
        StyleSettingsFragment.updateElementsSummary(preference, fragment, (Set) newValue);
        return true;
    }
}
