package app.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChargingTorchController {
    public final Context context;
    public final Lazy onTask;
    public final Lazy offTask;
    public final Handler handler;
    public boolean torchOn;

    public ChargingTorchController(BatteryChargingAnimationActivity context) {
        this.context = context;
        // Construction of the on (1) and off (0) tasks is deferred until they are first used.
        this.onTask = LazyKt.lazy(new FlashCameraFinder(this, 1));
        this.offTask = LazyKt.lazy(new FlashCameraFinder(this, 0));
        // Bound to the main looper, so work posted to this handler runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
