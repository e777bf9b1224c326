package app.battery.handlers;

import com.prilanix.batterymeter.services.BatteryService;

import app.flow.SafeCollector;
import da.ScopeCoroutine;
import g9.Unit;
import p9.Function2;
import app.util.Lambda;
import y9.ChildHandle;
import y9.Job;
import y9.JobSupport;

import java.util.Iterator;

/**
 * id 0 treats target as a BatteryService and handles a new remaining-time text and percent. Any
 * other id treats target as a SafeCollector and checks one element of an emission's context.
 */
public final class LambdaDispatch extends Lambda implements Function2 {
    public final int id;
    public final Object target;

    public LambdaDispatch(int i, Object obj) {
        super(2);
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Object target = this.target;
        switch (i) {
            case 0:
                String str = (String) obj;
                float floatValue = ((Number) obj2).floatValue();
                v6.b_2.i(str, "percentString");
                BatteryService batteryService = (BatteryService) target;
                batteryService.remainingTimeText = str;
                batteryService.batteryPercent = floatValue;
                // The notification text is refreshed only while the service runs, but listeners
                // are told every time.
                if (batteryService.serviceRunning) {
                    v6.b_2.t(x2.f_2.l(batteryService), null, new NotificationTextCoroutine(batteryService, null), 3);
                }
                Iterator it = batteryService.callbacks.iterator();
                while (it.hasNext()) {
                    BatteryListener batteryListener = (BatteryListener) it.next();
                    float percent = batteryService.batteryPercent;
                    boolean charging = batteryService.charging;
                    batteryListener.onBatteryChanged(str, percent, charging);
                }
                return Unit.INSTANCE;
            default:
                // Folds over the emitting context. A non-job element that differs from the
                // collector's yields Integer.MIN_VALUE, and later elements only add 1 to it, so
                // the count stays far below any real element count.
                int count = ((Number) obj).intValue();
                j9.h_2 element = (j9.h_2) obj2;
                j9.i_2 key = element.getKey();
                j9.h_2 collectElement = ((SafeCollector) target).J.get(key);
                // The job element is handled apart: the emitter may run in scope coroutines nested
                // under the collector's job.
                if (key != y9.z_2.G) {
                    if (element != collectElement) {
                        return Integer.MIN_VALUE;
                    }
                    return count + 1;
                }
                Job collectJob = (Job) collectElement;
                Job job = (Job) element;
                Job emittingJob = null;
                // walk up past scope coroutines to the job that actually emits
                while (job != null) {
                    // Stops at the collector's job or at the first job that is not a
                    // ScopeCoroutine. If the parent chain runs out, emittingJob stays null.
                    if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                        emittingJob = job;
                        break;
                    }
                    ChildHandle parentHandle = (ChildHandle) JobSupport.G.get((JobSupport) job);
                    job = parentHandle != null ? parentHandle.getParent() : null;
                }
                if (emittingJob != collectJob) {
                    // Emission from any other job breaks the single-coroutine rule of flow
                    // collectors.
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emittingJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // A collector without a job does not count this element.
                return collectJob != null ? count + 1 : count;
        }
    }
}
