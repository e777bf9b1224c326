package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams

/** The acknowledgement of one purchase, by its token. */
class PurchaseRequest {
    var purchaseToken: String? = null

    fun build(): AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
}
