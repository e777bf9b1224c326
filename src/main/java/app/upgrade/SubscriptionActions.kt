/*
 * Coroutine blocks for SubscriptionViewModel: each, when invoked in a scope, emits one event
 * object to the view model's eventFlow. emit suspends until the flow accepts the value, so each
 * block ends only after its event is handed over.
 */
package app.upgrade

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The SubscriptionViewModel's coroutine blocks: each sends one event to the sheet.

class PurchaseTypeAction(private val vm: SubscriptionViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Tells the sheet the prices are ready; the event is a single shared instance.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.eventFlow.emit(UpdateViewsWithPrices.INSTANCE)
}

class LaunchBillingFlowAction(
    private val vm: SubscriptionViewModel,
    private val params: com.android.billingclient.api.BillingFlowParams,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes the built BillingFlowParams to the sheet, which starts the purchase with them.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.eventFlow.emit(LaunchBillingFlow(params))
}

class PurchaseSuccessAction(private val vm: SubscriptionViewModel, private val isSubscription: Boolean, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * isSubscription tells the sheet whether the success came from a subscription or a one-time
     * purchase.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.eventFlow.emit(SubscribedSuccessfully(isSubscription))
}

class SetSelectedPlanAction(private val vm: SubscriptionViewModel, private val type: PurchaseType, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Carries the chosen PurchaseType to the sheet's plan cards.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.eventFlow.emit(ToggleCardViews(type))
}
