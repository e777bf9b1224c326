// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener: the listener of acknowledgements.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
