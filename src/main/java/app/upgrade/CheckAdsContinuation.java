/*
 * Holds the resumption state for a suspending call on PaywallFragment. When resumed, invokeSuspend
 * stores the delivered value in result and sets the sign bit of label. It then re-enters
 * paywall.queryInAppProducts with this same object and returns that call's value or its suspension
 * marker.
 */
package app.upgrade;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckAdsContinuation extends ContinuationImpl {
    public final PaywallFragment paywall;
    public Object result;
    public PaywallFragment fragment;
    public int label;

    public CheckAdsContinuation(PaywallFragment paywall, Continuation continuation) {
        super(continuation);
        this.paywall = paywall;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object value = paywall.queryInAppProducts(this);
        return value;
    }
}
