/*
 * Wraps the Play Billing client so callers get suspend and callback forms of its calls.
 * startConnection runs its callback only after setup succeeds. The queries build their params from
 * a ProductQuery or a product type. The acknowledgements build theirs from a PurchaseRequest. A
 * purchase's outcome comes back through the listener given to the constructor, not from
 * launchPurchaseFlow.
 */
package app.report

import android.app.Activity
import android.content.Context
import app.billing.PurchaseRequest
import app.purchase.PurchaseResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

/** The app's Play Billing client, with the calls MainActivity, the paywall sheet and AppUtils make. */
class BillingClientWrapper(context: Context, listener: PurchasesUpdatedListener) : BillingClient(context, listener) {

    /** Connects; onConnected runs once billing is set up. */
    fun startConnection(onConnected: () -> Unit) = startConnection(object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // Any other response code leaves onConnected uncalled, and nothing here retries.
            if (billingResult.responseCode == BillingResponseCode.OK) onConnected()
        }

        // A dropped connection is ignored here, and the caller is not told.
        override fun onBillingServiceDisconnected() {}
    })

    /**
     * Suspends until the library answers; the params come ready-built from the ProductQuery.
     */
    suspend fun queryProductDetails(query: ProductQuery): ProductDetailsResult = queryProductDetails(query.params)

    /**
     * Lists the purchases the store holds for one product type, such as "subs" or "inapp".
     */
    suspend fun queryPurchases(productType: String): PurchasesResult =
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build())

    /** The store's purchase screen; its outcome reaches the PurchasesUpdatedListener. */
    fun launchPurchaseFlow(activity: Activity, params: BillingFlowParams) {
        launchBillingFlow(activity, params)
    }

    /**
     * Suspend form: the caller gets the BillingResult directly.
     */
    suspend fun acknowledgePurchase(request: PurchaseRequest): BillingResult = acknowledgePurchase(request.build())

    /**
     * Callback form: the result goes to PurchaseResult, which only logs its response code.
     */
    fun acknowledgePurchase(request: PurchaseRequest, listener: PurchaseResult) = acknowledgePurchase(request.build(), listener)
}
