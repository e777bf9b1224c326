package app.ui.charging;

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import app.helpers.ChargingTorchController;
import kotlin.jvm.functions.Function0;

/**
 * Makes the charging screen's torch controller, when its lazy torchController is first read.
 */
public final class TorchControllerFactory implements Function0<ChargingTorchController> {
    public final BatteryChargingAnimationActivity activity;

    public TorchControllerFactory(BatteryChargingAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ChargingTorchController invoke() {
        return new ChargingTorchController(activity);
    }
}
