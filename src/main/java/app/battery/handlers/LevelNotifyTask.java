package app.battery.handlers;

import com.prilanix.batterymeter.services.BatteryService;

import g9.Unit;
import j9.Continuation;
import l9.SuspendLambda;
import p9.Function2;
import y9.CoroutineScope;

import java.util.Iterator;

/**
 * Coroutine body that hands the captured level to every listener.
 */
public final class LevelNotifyTask extends SuspendLambda implements Function2 {
    public final BatteryService service;
    public final int level;
    public final int extra;

    public LevelNotifyTask(BatteryService batteryService, int level, int extra, Continuation frame) {
        super(2, frame);
        this.service = batteryService;
        this.level = level;
        this.extra = extra;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BatteryService batteryService = this.service;
        int level = this.level;
        int extra = this.extra;
        return new LevelNotifyTask(batteryService, level, extra, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument only goes through the cast. A new task bound to the given
        // continuation runs the body.
        return ((LevelNotifyTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v6.b_2.D(obj);
        // ArrayList's iterator is fail-fast, so a listener must not add or remove callbacks from
        // inside onLevelChanged.
        Iterator it = this.service.callbacks.iterator();
        while (it.hasNext()) {
            ((BatteryListener) it.next()).onLevelChanged(this.level);
        }
        return Unit.INSTANCE;
    }
}
