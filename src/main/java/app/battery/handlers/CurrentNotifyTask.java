package app.battery.handlers;

import com.prilanix.batterymeter.services.BatteryService;

import kotlin.Unit;

import java.util.Iterator;

/**
 * Hands the captured current to every listener.
 */
public final class CurrentNotifyTask {
    public final BatteryService service;
    public final int currentMa;
    public final int scaleMax;

    public CurrentNotifyTask(BatteryService batteryService, int currentMa, int scaleMax) {
        this.service = batteryService;
        this.currentMa = currentMa;
        this.scaleMax = scaleMax;
    }

    public final Object run() {
        // ArrayList's iterator is fail-fast, so a listener must not add or remove callbacks from
        // inside onCurrentChanged.
        Iterator it = this.service.callbacks.iterator();
        while (it.hasNext()) {
            ((BatteryListener) it.next()).onCurrentChanged(this.currentMa);
        }
        return Unit.INSTANCE;
    }
}
