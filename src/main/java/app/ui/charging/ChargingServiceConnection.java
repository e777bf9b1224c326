package app.ui.charging;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.prilanix.batterymeter.services.BatteryService;
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity;

import app.battery.handlers.LocalBinder;

/**
 * The charging screen's connection to BatteryService: once bound, the service is marked as showing
 * the screen and the activity becomes one of its listeners.
 */
public final class ChargingServiceConnection implements ServiceConnection {
    public final BatteryChargingAnimationActivity activity;

    public ChargingServiceConnection(BatteryChargingAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // Only BatteryService's own binder carries the service.
        if (!(binder instanceof LocalBinder)) {
            return;
        }
        BatteryService service = (BatteryService) ((LocalBinder) binder).serviceRef.get();
        activity.batteryService = service;
        if (service != null) {
            service.isBound = true;
            service.addCallback(activity);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.batteryService = null;
    }
}
