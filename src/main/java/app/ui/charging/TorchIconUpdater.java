/*
 * Shows the torch state on the charging screen: invoked with the new on/off value, it marks the
 * torch icon selected when the torch is on.
 */
package app.ui.charging;

import android.view.View;

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import app.databinding.ChargingViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Torch on/off from the camera service: the torch icon shows the state (selected = on).
 */
public final class TorchIconUpdater implements Function1<Boolean, Unit> {
    public final BatteryChargingAnimationActivity activity;

    public TorchIconUpdater(BatteryChargingAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Boolean enabled) {
        ChargingViewBinding binding = activity.viewBinding;
        // With no binding the state change is dropped, not kept for later.
        if (binding != null) {
            View torchIcon = binding.torchIcon;
            torchIcon.setSelected(enabled);
        }
        // Function1 must return a value; Unit means none.
        return Unit.INSTANCE;
    }
}
