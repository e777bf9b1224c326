/*
 * Holds the resumption state for a suspending call on PaywallFragment. On resume, invokeSuspend
 * stores the delivered value in result and sets the sign bit of label. It then re-enters
 * paywall.querySubscriptionProducts with this same object and returns that call's value or its
 * suspension marker.
 */
package app.upgrade;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestorePurchasesContinuation extends ContinuationImpl {
    public Object result;
    public PaywallFragment fragment;
    public int label;
    public final PaywallFragment paywall;

    public RestorePurchasesContinuation(PaywallFragment paywall, Continuation continuation) {
        super(continuation);
        this.paywall = paywall;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object value = paywall.querySubscriptionProducts(this);
        return value;
    }
}
