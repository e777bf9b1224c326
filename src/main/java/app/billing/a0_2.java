package app.billing;

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import app.helpers.ChargingTorchController;
import kotlin.jvm.functions.Function0;

/**
 * Makes the charging screen's torch controller, when its lazy torchMonitor is first read.
 */
public final class a0_2 implements Function0<ChargingTorchController> {
    public final BatteryChargingAnimationActivity activity;

    public a0_2(int kind, BatteryChargingAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ChargingTorchController invoke() {
        return new ChargingTorchController(activity);
    }
}
