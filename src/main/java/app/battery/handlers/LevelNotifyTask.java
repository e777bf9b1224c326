package app.battery.handlers;

import com.prilanix.batterymeter.services.BatteryService;

import kotlin.Unit;

import java.util.Iterator;

/**
 * Hands the captured level to every listener.
 */
public final class LevelNotifyTask {
    public final BatteryService service;
    public final int level;
    public final int extra;

    public LevelNotifyTask(BatteryService batteryService, int level, int extra) {
        this.service = batteryService;
        this.level = level;
        this.extra = extra;
    }

    public final Object run() {
        // ArrayList's iterator is fail-fast, so a listener must not add or remove callbacks from
        // inside onLevelChanged.
        Iterator it = this.service.callbacks.iterator();
        while (it.hasNext()) {
            ((BatteryListener) it.next()).onLevelChanged(this.level);
        }
        return Unit.INSTANCE;
    }
}
