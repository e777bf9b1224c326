package app.dialog;

import android.app.Dialog;

import com.prilanix.batterymeter.R;

import fragment.BaseDialogFragment;

import alert.AlertDialogBuilder;

public final class OverlayPermissionDialogFragment extends BaseDialogFragment {

    public static final int REQUEST_CODE = 0;

    @Override
    public final Dialog createDialog() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(U());
        builder.setTitle(getString(R.string.permission_required));
        builder.setMessage(getString(R.string.display_over_other_apps_permission_is_required_to_display_the_accurate_charging_screen_when_the_power_is_connected));
        builder.setNegativeButton(getString(R.string.not_now), null);
        // Action 0 routes the click to the overlay-permission branch of SettingsClickListener,
        // with this fragment as its target.
        builder.setPositiveButton(getString(R.string.give_permission), new SettingsClickListener(0, OverlayPermissionDialogFragment.this));
        return builder.create();
    }
}
