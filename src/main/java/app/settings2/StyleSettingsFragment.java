package app.settings2;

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

import h9.CollectionUtilsKt;

import n1.t_2;
import p1.PreferenceChangeListener;
import p5.AppPrefs;

import java.util.List;
import java.util.Set;

import w1.ImageSelectionAdapter;

public final class StyleSettingsFragment extends t_2 {

    // Dividers are always drawn transparent
    @Override
    public final void b0(Drawable divider) {
        // DEFAULT_FLAG is 0, so this ColorDrawable has ARGB 0 and is fully transparent. The
        // divider passed in is ignored.
        super.b0(new ColorDrawable(DEFAULT_FLAG));
    }

    @Override
    public final void c0(int height) {
        // The requested height is ignored and 0 is always passed up.
        super.c0(DEFAULT_FLAG);
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.B(inflater, container, savedInstanceState);
        // Only the bottom padding is replaced. The other three sides keep their current values.
        this.D0.setPadding(this.D0.getPaddingLeft(), this.D0.getPaddingTop(), this.D0.getPaddingRight(), n().getDimensionPixelOffset(com.prilanix.batterymeter.R.dimen.space_100dp));
        // With clipping off, children draw into the bottom padding area instead of being cut off
        // at it.
        this.D0.setClipToPadding(false);
        return view;
    }

    @Override
    public final void a0(final String rootKey) {
        d0(rootKey, com.prilanix.batterymeter.R.xml.pref_style);
        final Preference show_notification_aod_pro = Z("show_notification_aod_pro");
        final CheckBoxPreference showNotificationAodPref = (CheckBoxPreference) Z("gewedsjljfdslkgjskgj");

        final Preference show_media_player_controls_pro = Z("show_media_player_controls_pro");
        final CheckBoxPreference showMediaPlayerControlsPref = (CheckBoxPreference) Z("5j5l34kj534lk534");

        if (showNotificationAodPref != null)
        {
            showNotificationAodPref.J = new PreferenceListener(this, 0);
        }
        if (showMediaPlayerControlsPref != null)
        {
            showMediaPlayerControlsPref.J = new PreferenceListener(this, 1);
        }

        final MultiSelectListPreference lock_screen_elements_on_aod_pref = (MultiSelectListPreference) Z("aa1dfg1hj5hg5fds");

        // The summary is built once from the stored selection before the change listener is
        // attached. When the preference is null, e0 does nothing.
        e0(lock_screen_elements_on_aod_pref, this, lock_screen_elements_on_aod_pref != null ? lock_screen_elements_on_aod_pref.A0 : null);

        if (lock_screen_elements_on_aod_pref != null)
        {
            lock_screen_elements_on_aod_pref.J = new PreferenceChangeListener(lock_screen_elements_on_aod_pref, 1, this);
        }

        if (show_notification_aod_pro != null)
        {
            show_notification_aod_pro.K = new PreferenceListener(this, 2);
        }
        if (show_media_player_controls_pro != null)
        {
            show_media_player_controls_pro.K = new PreferenceListener(this, 3);
        }


        // Each checkbox and its pro entry always get opposite flags. When premium or this feature
        // is unlocked, the checkbox gets true and the pro entry false; otherwise the reverse.
        if (AppPrefs.isPremium() || AppPrefs.isFeatureUnlocked(45645))
        {
            if (showNotificationAodPref != null)
            {
                showNotificationAodPref.v(true);
            }
            if (show_notification_aod_pro != null)
            {
                show_notification_aod_pro.v(false);
            }
        }
        else
        {
            if (showNotificationAodPref != null)
            {
                showNotificationAodPref.v(false);
            }
            if (show_notification_aod_pro != null)
            {
                show_notification_aod_pro.v(true);
            }
        }

        // This pair follows the same rule, keyed on a separate feature number.
        if (AppPrefs.isPremium() || AppPrefs.isFeatureUnlocked(85438))
        {
            if (showMediaPlayerControlsPref != null)
            {
                showMediaPlayerControlsPref.v(true);
            }
            if (show_media_player_controls_pro != null)
            {
                show_media_player_controls_pro.v(false);
            }
        }
        else
        {
            if (showMediaPlayerControlsPref != null)
            {
                showMediaPlayerControlsPref.v(false);
            }
            if (show_media_player_controls_pro != null)
            {
                show_media_player_controls_pro.v(true);
            }
        }

        ImageSelectionPreference aod_style_image_pref = (ImageSelectionPreference) Z("s8f7g6h5j4k3l2m1n");
        if (aod_style_image_pref != null) {
            // The entries are the shared AppUtils.imageItems objects, so the sizes set below
            // change them for every holder of that list.
            aod_style_image_pref.items = AppUtils.imageItems;
            aod_style_image_pref.h();
            // Both dimensions come from the same 80dp value, so every item is square.
            int desiredWidth = AppUtils.dpToPx(80);
            int desiredHeight = AppUtils.dpToPx(80);
            List items = aod_style_image_pref.items;
            if (items != null) {
                for (SpeedometerData speedometerData : (List<SpeedometerData>) items) {
                    speedometerData.height = desiredHeight;
                    speedometerData.width = desiredWidth;
                }
            }
            ImageSelectionAdapter adapter4 = aod_style_image_pref.adapter;
            if (adapter4 != null) {
                adapter4.a.b();
            }
        }
    }


    public static final void e0(MultiSelectListPreference multiSelectListPreference, StyleSettingsFragment styleSettingsFragment, Set set) {

        if (multiSelectListPreference != null) {
            String str = styleSettingsFragment.r(com.prilanix.batterymeter.R.string.select_element_to_be_shown_on_lock_screen) + "\n" + (set != null ? CollectionUtilsKt.H0(set, null, null, null, null, 63) : null);
            // Setting a summary while a provider is installed is rejected, not silently
            // overwritten.
            if (multiSelectListPreference.q0 != null) {
                throw new IllegalStateException("Preference already has a SummaryProvider set.");
            }
            // An unchanged summary skips both the assignment and the call to h().
            if (!TextUtils.equals(multiSelectListPreference.N, str)) {
                multiSelectListPreference.N = str;
                multiSelectListPreference.h();
            }
        }
    }

    @Override
    public final void a(Preference preference) {
        String str = preference.Q;
        // Only this key opens the custom multi-select dialog. Every other preference gets the
        // default handling.
        if ("aa1dfg1hj5hg5fds".equals(str)) {
            MultiSelectDialogFragment dialogFragment = new MultiSelectDialogFragment();
            Bundle bundle = new Bundle(1);
            bundle.putString("key", str);
            dialogFragment.X(bundle);
            dialogFragment.Y(this);
            dialogFragment.c0(this.l(), "PrilanixMultiSelectListPreferenceDialogFragmentCompat");
        } else {
            super.a(preference);
        }
    }

    public static final int DEFAULT_FLAG = 0;
}
