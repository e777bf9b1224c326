/*
 * Holds torch state for one charging-animation activity. It keeps a lazily resolved camera service
 * and flash camera id, a torchOn flag that TorchStateCallback updates, and a main-thread handler.
 */
package app.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChargingTorchController {
    public final Context context;
    public final Lazy cameraManager;
    public final Lazy flashCameraId;
    public final Handler handler;
    public boolean torchOn;

    public ChargingTorchController(BatteryChargingAnimationActivity context) {
        this.context = context;
        // The camera service (1) and the flash camera's id (0) are looked up when first used.
        this.cameraManager = LazyKt.lazy(new FlashCameraFinder(this, 1));
        this.flashCameraId = LazyKt.lazy(new FlashCameraFinder(this, 0));
        // Bound to the main looper, so posted work runs on the UI thread whichever thread built
        // this object.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
