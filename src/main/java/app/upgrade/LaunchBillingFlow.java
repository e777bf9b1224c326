/*
 * Paywall event wrapping the BillingFlowParams needed to start a Play Billing purchase flow. Two
 * events are equal when their params are equal, as checked by Intrinsics.areEqual.
 */
package app.upgrade;

import com.android.billingclient.api.BillingFlowParams;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchBillingFlow extends PaywallEvent {
    public final BillingFlowParams flowParams;

    public LaunchBillingFlow(BillingFlowParams flowParams) {
        super();
        this.flowParams = flowParams;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaunchBillingFlow)) {
            return false;
        }

        LaunchBillingFlow that = (LaunchBillingFlow) other;

        return Intrinsics.areEqual(this.flowParams, that.flowParams);
    }

    @Override
    public final int hashCode() {
        // flowParams is hashed without a null check, so it must be non-null for hashCode to work.
        return this.flowParams.hashCode();
    }

    @Override
    public final String toString() {
        return "LaunchBillingFlow(flowParams=" + this.flowParams + ")";
    }
}
