package app.battery.handlers;

import com.prilanix.batterymeter.services.BatteryService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of BatteryService.formatTimeRemaining. On resume, result carries the value
 * passed back in.
 */
public final class ServiceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BatteryService service;

    public ServiceContinuation(BatteryService batteryService, Continuation frame) {
        super(frame);
        this.service = batteryService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return BatteryService.formatTimeRemaining(this.service, this);
    }
}
