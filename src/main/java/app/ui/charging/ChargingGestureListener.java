/*
 * Double-tap handler for the charging screen: it clears isBound on the activity's BatteryService,
 * when one is held, and then finishes the activity.
 */
package app.ui.charging;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prilanix.batterymeter.services.BatteryService;
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingGestureListener
        extends GestureDetector.SimpleOnGestureListener {
    public final BatteryChargingAnimationActivity activity;

    public ChargingGestureListener(BatteryChargingAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        BatteryService service = this.activity.batteryService;
        if (service != null) {
            service.isBound = false;
        }
        this.activity.finish();
        // Returning true marks the double tap as consumed by this listener.
        return true;
    }
}
