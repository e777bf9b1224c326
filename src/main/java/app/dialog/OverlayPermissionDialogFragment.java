/*
 * Builds the Material alert dialog that asks for the display-over-other-apps permission. "Not now"
 * only closes it. "Give permission" hands this fragment to SettingsClickListener with action 0,
 * which opens the overlay settings screen through the host activity.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.prilanix.batterymeter.R;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class OverlayPermissionDialogFragment extends DialogFragment {

    /**
     * SettingsClickListener passes this to startActivityForResult, so the host activity's
     * onActivityResult can recognise the returning permission screen.
     */
    public static final int REQUEST_CODE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(getString(R.string.permission_required));
        builder.setMessage(getString(R.string.display_over_other_apps_permission_is_required_to_display_the_accurate_charging_screen_when_the_power_is_connected));
        builder.setNegativeButton(getString(R.string.not_now), null);
        builder.setPositiveButton(getString(R.string.give_permission), new SettingsClickListener(0, OverlayPermissionDialogFragment.this));
        return builder.create();
    }
}
