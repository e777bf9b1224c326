/*
 * A two-argument function whose behaviour is chosen by id. With id 0 it takes a percent string and
 * float, stores them on the BatteryService, starts a notification text refresh if the service is
 * running, and reports the level to each listener. Any other id makes it a fold step over
 * coroutine context elements for a SafeCollector. That step counts elements that match the
 * collector's own context and checks that emission comes from the collector's job.
 */
package app.battery.handlers;

import com.prilanix.batterymeter.services.BatteryService;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import java.util.Iterator;

public final class LambdaDispatch extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the battery update, any other value for the context
     * check.
     */
    public final int id;
    /**
     * A BatteryService when id is 0, a SafeCollector otherwise; it is cast without a check, so a
     * mismatch throws ClassCastException.
     */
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
                Intrinsics.checkNotNullParameter(str, "percentString");
                BatteryService batteryService = (BatteryService) target;
                // Both values are stored before the listener loop, so the loop reads
                // batteryPercent back from the service and gets this same value.
                batteryService.percentText = str;
                batteryService.batteryPercent = floatValue;
                // The refresh is launched as a coroutine in the lifecycle scope, so this call
                // returns before the notification text is updated.
                if (batteryService.serviceRunning) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(batteryService), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new NotificationTextCoroutine(batteryService).invoke(continuation));
                }
                Iterator it = batteryService.callbacks.iterator();
                while (it.hasNext()) {
                    BatteryListener batteryListener = (BatteryListener) it.next();
                    float percent = batteryService.batteryPercent;
                    // charging is not an argument; it is whatever the service stored last.
                    boolean charging = batteryService.charging;
                    batteryListener.onBatteryChanged(str, percent, charging);
                }
                return Unit.INSTANCE;
            default:
                // count is the running total of the fold and element is the current context
                // element.
                int count = ((Number) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = ((SafeCollector) target).collectContext.get(key);
                if (key != Job.Key) {
                    if (element != collectElement) {
                        // Integer.MIN_VALUE marks a mismatch: this element differs from the
                        // collector's element under the same key. On a match, count 2 becomes 3.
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
                    // ScopeCoroutine; otherwise it climbs through parent handles until none is
                    // left.
                    if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                        emittingJob = job;
                        break;
                    }
                    ChildHandle parentHandle = ((JobSupport) job).getParentHandle$kotlinx_coroutines_core();
                    job = parentHandle != null ? parentHandle.getParent() : null;
                }
                if (emittingJob != collectJob) {
                    // Also thrown when the walk ends at null while the collector has a job.
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emittingJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // When the collector context has no job, the count is returned unchanged.
                return collectJob != null ? count + 1 : count;
        }
    }
}
