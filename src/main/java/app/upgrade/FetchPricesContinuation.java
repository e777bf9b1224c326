/*
 * Holds the resumption state for a suspending call on PaywallFragment. On resume, invokeSuspend
 * stores the delivered value in result and sets the sign bit of label. It then re-enters
 * paywall.handlePurchase with null as the first argument and this object as the continuation, and
 * returns that call's outcome.
 */
package app.upgrade;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPricesContinuation extends ContinuationImpl {
    public final PaywallFragment paywall;
    public Object result;
    public PaywallFragment fragment;
    public int label;

    public FetchPricesContinuation(PaywallFragment paywall, Continuation continuation) {
        super(continuation);
        this.paywall = paywall;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return paywall.handlePurchase(null, this);
    }
}
