package app.ui.charging;

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

/**
 * Posted by ChargingTouchListener on ACTION_DOWN, longPressDelayMs later: the press has been held
 * long enough, so the release may act.
 */
public final class LongPressRunnable implements Runnable {
    public final BatteryChargingAnimationActivity activity;

    public LongPressRunnable(BatteryChargingAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.longPressed = true;
    }
}
