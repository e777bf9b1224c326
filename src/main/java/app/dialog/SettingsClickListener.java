/*
 * One dialog click listener that serves two settings actions, chosen by the action field. The
 * target's type must match the action: an OverlayPermissionDialogFragment for 0, and a Context for
 * anything else. A mismatch makes the cast throw ClassCastException. Action 0 launches the overlay
 * permission screen for this app. Any other action closes the dialog and opens notification
 * listener settings only when AppUtils reports that access is not yet granted.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.helpers.AppUtils;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    public SettingsClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // 0: open the overlay permission screen; otherwise: open the notification listener settings
        switch (this.action) {
            case 0:
                OverlayPermissionDialogFragment fragment = (OverlayPermissionDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The "package:" URI with this app's package name makes the system screen open on
                // this app's own entry instead of the full app list.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + fragment.requireContext().getPackageName()));
                FragmentActivity activity = fragment.getActivity();
                // When getActivity() returns null, the click opens nothing.
                if (activity != null) {
                    // The screen is started on the activity, not the fragment, so its result goes
                    // to the activity's onActivityResult.
                    activity.startActivityForResult(intent, OverlayPermissionDialogFragment.REQUEST_CODE);
                    return;
                }
                return;
            default:
                Context context = (Context) this.target;
                // The dialog is closed before the check, so it also closes when nothing gets
                // launched.
                dialogInterface.dismiss();
                Intrinsics.checkNotNullParameter(context, "<this>");
                if (AppUtils.isNotificationListenerEnabled(context)) {
                    return;
                }
                context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                return;
        }
    }
}
