/*
 * Dialog button handler for the charging screen that stops the alarm on the activity's
 * BatteryService. Both modes do the same thing and the clicked button index i is ignored, so one
 * instance can serve any button.
 */
package app.ui.charging;

import android.content.DialogInterface;

import com.prilanix.batterymeter.services.BatteryService;
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final BatteryChargingAnimationActivity activity;

    public ChargingDialogClickListener(BatteryChargingAnimationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // When activity.batteryService is null, no alarm is stopped and the click has no
                // other effect here.
                BatteryService service = activity.batteryService;
                if (service != null) {
                    service.stopAlarm();
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BatteryService limitService = activity.batteryService;
                if (limitService != null) {
                    limitService.stopAlarm();
                }
                return;
        }
    }
}
