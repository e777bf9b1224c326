package app.purchase

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/** Hears the acknowledgement of a purchase of the given product type ("inapp" or "subs"). */
class PurchaseResult(private val type: Int, private val productType: String?) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d("PurchaseResult", "acknowledged $productType: ${billingResult.responseCode}")
    }
}
