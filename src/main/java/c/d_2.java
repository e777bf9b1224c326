package c;

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

/**
 * Posted by ChargingTouchListener on ACTION_DOWN, delayMs later: the press has been held long
 * enough, so the release may act.
 */
public final class d_2 implements Runnable {
    public final BatteryChargingAnimationActivity activity;

    public d_2(int kind, BatteryChargingAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.isPaused = true;
    }
}
