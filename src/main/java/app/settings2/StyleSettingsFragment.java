/*
 * Builds the style settings screen from the pref_style XML and wires up its preferences. Two
 * checkboxes and their two pro placeholders get PreferenceListener instances, told apart by the
 * indices 0 to 3. The premium check then shows either each checkbox or its placeholder. The
 * lock-screen elements multi-select gets its summary from updateElementsSummary and opens a custom
 * MultiSelectDialogFragment through onDisplayPreferenceDialog. The image-selection preference is
 * filled with the shared speedometer style list, and each entry is given the same 80dp-based cell
 * size.
 */
package app.settings2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.CheckBoxPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import com.prilanix.batterymeter.views.viewholders.imageselection.ImageSelectionPreference;

import app.helpers.AppUtils;
import app.imagepref.MultiSelectDialogFragment;
import app.model.SpeedometerData;

import androidx.preference.PreferenceFragmentCompat;

import app.prefs.AppPrefs;

import java.util.List;
import java.util.Set;

import app.adapter.ItemAdapter;

/**
 * The final divider overrides below set how dividers look, whatever the base class or theme asks
 * for.
 */
public final class StyleSettingsFragment extends PreferenceFragmentCompat {

    // Dividers are always drawn transparent
    @Override
    public final void setDivider(Drawable divider) {
        // The divider passed in is ignored.
        super.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The requested height is dropped and 0 is passed up, so the transparent divider also takes up
     * no space.
     */
    @Override
    public final void setDividerHeight(int height) {
        super.setDividerHeight(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Only the bottom padding changes, to the space_100dp dimension; the other three sides
        // keep their current values.
        this.getListView().setPadding(this.getListView().getPaddingLeft(), this.getListView().getPaddingTop(), this.getListView().getPaddingRight(), getResources().getDimensionPixelOffset(com.prilanix.batterymeter.R.dimen.space_100dp));
        // With clipping off, items scroll into the bottom padding, so it becomes extra scroll room
        // after the last preference rather than a fixed blank strip.
        this.getListView().setClipToPadding(false);
        return view;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, final String rootKey) {
        setPreferencesFromResource(com.prilanix.batterymeter.R.xml.pref_style, rootKey);
        final Preference showNotificationAodPro = findPreference("show_notification_aod_pro");
        final CheckBoxPreference showNotificationAodPref = (CheckBoxPreference) findPreference("gewedsjljfdslkgjskgj");

        final Preference showMediaPlayerControlsPro = findPreference("show_media_player_controls_pro");
        final CheckBoxPreference showMediaPlayerControlsPref = (CheckBoxPreference) findPreference("5j5l34kj534lk534");

        // Indices 0 and 1 go to the change listeners of the two checkboxes, and 2 and 3 to the
        // click listeners of the two pro placeholders. Every instance receives this fragment.
        if (showNotificationAodPref != null)
        {
            showNotificationAodPref.setOnPreferenceChangeListener(new PreferenceListener(this, 0));
        }
        if (showMediaPlayerControlsPref != null)
        {
            showMediaPlayerControlsPref.setOnPreferenceChangeListener(new PreferenceListener(this, 1));
        }

        final MultiSelectListPreference lockScreenElementsPref = (MultiSelectListPreference) findPreference("aa1dfg1hj5hg5fds");

        // The summary is built once from the stored selection before the change listener is
        // attached. When the preference is null, updateElementsSummary does nothing.
        updateElementsSummary(lockScreenElementsPref, this, lockScreenElementsPref != null ? lockScreenElementsPref.getValues() : null);

        if (lockScreenElementsPref != null)
        {
            lockScreenElementsPref.setOnPreferenceChangeListener(new ElementsChangeListener(lockScreenElementsPref, this));
        }

        if (showNotificationAodPro != null)
        {
            showNotificationAodPro.setOnPreferenceClickListener(new PreferenceListener(this, 2));
        }
        if (showMediaPlayerControlsPro != null)
        {
            showMediaPlayerControlsPro.setOnPreferenceClickListener(new PreferenceListener(this, 3));
        }


        // When the user is premium or feature 45645 is unlocked, the checkbox is shown and its
        // placeholder hidden; otherwise it is the reverse. Each visibility call is guarded
        // separately, so a missing preference only skips its own call.
        if (AppPrefs.isPremium() || AppPrefs.isFeatureUnlocked(45645))
        {
            if (showNotificationAodPref != null)
            {
                showNotificationAodPref.setVisible(true);
            }
            if (showNotificationAodPro != null)
            {
                showNotificationAodPro.setVisible(false);
            }
        }
        else
        {
            if (showNotificationAodPref != null)
            {
                showNotificationAodPref.setVisible(false);
            }
            if (showNotificationAodPro != null)
            {
                showNotificationAodPro.setVisible(true);
            }
        }

        // Same show/hide pattern for the media-player pair, keyed on feature 85438.
        if (AppPrefs.isPremium() || AppPrefs.isFeatureUnlocked(85438))
        {
            if (showMediaPlayerControlsPref != null)
            {
                showMediaPlayerControlsPref.setVisible(true);
            }
            if (showMediaPlayerControlsPro != null)
            {
                showMediaPlayerControlsPro.setVisible(false);
            }
        }
        else
        {
            if (showMediaPlayerControlsPref != null)
            {
                showMediaPlayerControlsPref.setVisible(false);
            }
            if (showMediaPlayerControlsPro != null)
            {
                showMediaPlayerControlsPro.setVisible(true);
            }
        }

        ImageSelectionPreference aodStyleImagePref = (ImageSelectionPreference) findPreference("s8f7g6h5j4k3l2m1n");
        if (aodStyleImagePref != null) {
            // The entries are the shared AppUtils.speedometerStyles objects, so the sizes set below
            // change them for every holder of that list.
            aodStyleImagePref.items = AppUtils.speedometerStyles;
            // notifyChanged is sent before the sizes below are assigned, and the adapter is
            // notified again once they are set.
            aodStyleImagePref.notifyChanged();
            // Width and height both come from dpToPx(80), so every style cell is square.
            int desiredWidth = AppUtils.dpToPx(80);
            int desiredHeight = AppUtils.dpToPx(80);
            List items = aodStyleImagePref.items;
            if (items != null) {
                // The cast is unchecked, so any entry that is not a SpeedometerData throws
                // ClassCastException when it is reached.
                for (SpeedometerData speedometerData : (List<SpeedometerData>) items) {
                    speedometerData.itemHeight = desiredHeight;
                    speedometerData.itemWidth = desiredWidth;
                }
            }
            ItemAdapter styleAdapter = aodStyleImagePref.adapter;
            if (styleAdapter != null) {
                styleAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Sets the summary to the localized prompt, a newline, then the selected values joined by ",
     * ". For the set {a, b} it yields the prompt plus "\na, b", in the set's iteration order. An
     * empty set leaves the second line empty, and a null set puts the text "null" there through
     * string concatenation.
     */
    public static final void updateElementsSummary(MultiSelectListPreference multiSelectListPreference, StyleSettingsFragment styleSettingsFragment, Set set) {

        if (multiSelectListPreference != null) {
            String summary = styleSettingsFragment.getString(com.prilanix.batterymeter.R.string.select_element_to_be_shown_on_lock_screen) + "\n" + (set != null ? TextUtils.join(", ", set) : null);
            multiSelectListPreference.setSummary(summary);
        }
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        String str = preference.getKey();
        // Only the lock-screen elements preference gets the custom dialog; every other dialog
        // preference goes to the default handling in the else branch.
        if ("aa1dfg1hj5hg5fds".equals(str)) {
            MultiSelectDialogFragment dialogFragment = new MultiSelectDialogFragment();
            Bundle bundle = new Bundle(1);
            // The dialog gets only the preference key under "key", plus this fragment as its
            // target with request code 0.
            bundle.putString("key", str);
            dialogFragment.setArguments(bundle);
            dialogFragment.setTargetFragment(this, 0);
            // The dialog is shown through the parent fragment manager under a fixed tag.
            dialogFragment.show(this.getParentFragmentManager(), "PrilanixMultiSelectListPreferenceDialogFragmentCompat");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

}
