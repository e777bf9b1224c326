/*
 * Queries the activity's billing client for in-app purchases through the suspending extension. It
 * returns null, without querying, when billingManager is null.
 */
package app.ui.charging

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.prilanix.batterymeter.ui.activities.MainActivity

class BillingQueryCoroutine(private val activity: MainActivity) {
    suspend fun run(): PurchasesResult? =
        activity.billingManager?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build())
}
