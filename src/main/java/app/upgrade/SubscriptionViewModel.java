/*
 * Holds the paywall's product catalog and drives purchases. updateProductDetails fills three
 * BaseProductItem entries in productsById from billing ProductDetails, working out prices, offer
 * tokens and the yearly discount. launchBillingFlow then reads the entry for selectedPlan to build
 * BillingFlowParams. selectPurchaseType must set selectedPlan before launchBillingFlow or
 * onPurchaseSuccess run, since both branch on it, and onPurchaseSuccess needs AppPrefs.mPref to be
 * initialized. Each step ends by launching an action coroutine in viewModelScope with this view
 * model, and uiState is the read-only view of eventFlow that collectors use.
 */
package app.upgrade;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.helpers.AnalyticsLogger;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.prefs.AppPrefs;

public final class SubscriptionViewModel extends ViewModel {
    /**
     * Maps each product id to its BaseProductItem, keeping insertion order (yearly, monthly,
     * one-time). updateProductDetails changes these items in place and never replaces them.
     */
    public final LinkedHashMap productsById;
    public final ArrayList<String> subsProductIds;
    /**
     * Besides the one-time product, this list carries strikethrough_price, which has no entry in
     * productsById and only supplies the one-time item's strikeThroughPriceString.
     */
    public final ArrayList<String> inAppProductIds;
    /**
     * Defaults to the annual plan, so launchBillingFlow buys the yearly product if the user never
     * picks another.
     */
    public PurchaseType selectedPlan = PurchaseType.ANNUAL;
    public final MutableSharedFlow<PaywallEvent> eventFlow;
    public final SharedFlow<PaywallEvent> uiState;

    public SubscriptionViewModel() {
        Pair[] entries = {
                new Pair("product_yearly", new BaseProductItem("product_yearly", "subs")),
                new Pair("product_monthly", new BaseProductItem("product_monthly", "subs")),
                new Pair("product_one_time", new BaseProductItem("product_one_time", "inapp"))
        };
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(entries.length));
        MapsKt.putAll(map, entries);
        this.productsById = map;

        this.subsProductIds = new ArrayList(Arrays.asList(new String[]{"product_yearly", "product_monthly"}));
        this.inAppProductIds = new ArrayList(Arrays.asList(new String[]{"product_one_time", "strikethrough_price"}));

        // There is no replay and no buffer. emit suspends until current collectors take the event,
        // and an event emitted while nothing collects is lost, so the UI must be collecting
        // uiState first.
        MutableSharedFlow<PaywallEvent> eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventFlow = eventFlow;
        // Read-only view, so outside code can collect events but not emit them.
        this.uiState = FlowKt.asSharedFlow(eventFlow);

        AnalyticsLogger.logEvent("support_screen_open", null, 254);
    }

    /**
     * Copies billing data for each known id into its item, and unknown ids fall through the
     * switch. Null or empty input changes no item but still launches PurchaseTypeAction. dpPrice
     * and oneYearPrice start at zero, so the discount is computed only when this one call saw both
     * the yearly and the monthly base plans.
     */
    public final void updateProductDetails(List list) {
        LinkedHashMap linkedHashMap = productsById;
        float dpPrice = 0f;
        float oneYearPrice = 0f;

        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                String str = productDetails.getProductId();
                // Dispatches on the product id, and each case confirms the match with equals, so
                // only an exact id updates an item.
                switch (str.hashCode()) {
                    case -1284445987:
                        if (str.equals("strikethrough_price")) {
                            // This id is its own in-app product, and only its formatted price is
                            // kept, as the struck-through price on the one-time item.
                            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_one_time");
                            if (product != null) {
                                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
                                product.strikeThroughPriceString = oneTimeOffer != null ? oneTimeOffer.getFormattedPrice() : null;
                            }
                            break;
                        }
                        break;
                    case -617962307:
                        if (str.equals("product_monthly")) {
                            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_monthly");
                            if (product != null) {
                                Iterable offers = productDetails.getSubscriptionOfferDetails();
                                if (offers != null) {
                                    Iterator iterator = offers.iterator();
                                    while (iterator.hasNext()) {
                                        ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) iterator.next();
                                        // productDetails is set inside the offer loop, so a
                                        // subscription with no offers keeps its previous details,
                                        // and launchBillingFlow returns early if those are still
                                        // null.
                                        product.productDetails = productDetails;
                                        // A null offer id marks the base plan, whose token and
                                        // first pricing phase give the regular price. Any other
                                        // offer fills offerToken and offerTimeInDays, and with
                                        // several such offers the last one wins. first throws
                                        // NoSuchElementException on an empty phase list.
                                        if (offer.getOfferId() == null) {
                                            product.basePlanOfferToken = offer.getOfferToken();
                                            ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            product.priceMacro = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getPriceAmountMicros();
                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            product.priceString = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getFormattedPrice();
                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            // Monthly base price in micros, kept as the reference
                                            // for the discount worked out after the loop.
                                            oneYearPrice = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getPriceAmountMicros();
                                        } else {
                                            product.offerToken = offer.getOfferToken();
                                            ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            // Stores the billing period string of the offer's
                                            // first pricing phase.
                                            product.offerTimeInDays = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getBillingPeriod();
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    case 175443930:
                        if (str.equals("product_yearly")) {
                            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_yearly");
                            if (product != null) {
                                Iterable offers = productDetails.getSubscriptionOfferDetails();
                                if (offers != null) {
                                    Iterator iterator = offers.iterator();
                                    while (iterator.hasNext()) {
                                        ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) iterator.next();
                                        product.productDetails = productDetails;
                                        if (offer.getOfferId() == null) {
                                            product.basePlanOfferToken = offer.getOfferToken();
                                            ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            product.priceMacro = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getPriceAmountMicros();
                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            product.priceString = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getFormattedPrice();

                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            String formattedPrice = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getFormattedPrice();
                                            Intrinsics.checkNotNullExpressionValue(formattedPrice, "getFormattedPrice(...)");
                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            long priceAmountMicros = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getPriceAmountMicros();
                                            Pattern compile = Pattern.compile("[0-9.,]");
                                            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                                            // Removing digits, dots and commas leaves the currency
                                            // symbol and any spacing, so "$96.00" becomes "$".
                                            String monthlyPrice = compile.matcher(formattedPrice).replaceAll("");
                                            Intrinsics.checkNotNullExpressionValue(monthlyPrice, "replaceAll(...)");

                                            // Dividing micros by 12,000,000 gives the per-month
                                            // price in currency units. For example, 96,000,000
                                            // micros becomes 8.0, which formats as "8.00" and
                                            // yields "$8.00". String.format uses the default
                                            // locale, so the decimal separator may be a comma.
                                            float pricePerMonth = (float) priceAmountMicros / 12000000f;
                                            Object[] args = new Object[1];
                                            args[0] = Float.valueOf(pricePerMonth);
                                            String perMonthFormatted = String.format("%.2f", Arrays.copyOf(args, 1));
                                            Intrinsics.checkNotNullExpressionValue(perMonthFormatted, "format(...)");
                                            product.secondaryPriceString = monthlyPrice.concat(perMonthFormatted);

                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            // Yearly price per month, still in micros, which is
                                            // the other side of the discount comparison.
                                            dpPrice = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getPriceAmountMicros() / 12.0F;
                                        } else {
                                            product.offerToken = offer.getOfferToken();
                                            ProductDetails.PricingPhases pricingPhases = offer.getPricingPhases();
                                            Intrinsics.checkNotNullExpressionValue(pricingPhases.getPricingPhaseList(), "getPricingPhaseList(...)");
                                            product.offerTimeInDays = ((ProductDetails.PricingPhase) CollectionsKt.first(pricingPhases.getPricingPhaseList())).getBillingPeriod();
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 344452694:
                        if (str.equals("product_one_time")) {
                            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_one_time");
                            if (product != null) {
                                product.productDetails = productDetails;
                                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
                                // Null when the product has no one-time offer, in which case
                                // priceMacro falls back to 0.
                                product.priceString = oneTimeOffer != null ? oneTimeOffer.getFormattedPrice() : null;
                                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer2 = productDetails.getOneTimePurchaseOfferDetails();
                                product.priceMacro = oneTimeOffer2 != null ? oneTimeOffer2.getPriceAmountMicros() : 0L;
                            }
                            break;
                        }
                        break;
                }
            }
        }

        // Saving of the yearly plan against the monthly one, rounded to tens of percent
        if (dpPrice != 0.0f && oneYearPrice != 0.0f) {
            BaseProductItem product = (BaseProductItem) linkedHashMap.get("product_yearly");
            if (product != null) {
                // Example: monthly 10,000,000 micros and yearly 96,000,000 micros give dpPrice
                // 8,000,000 and diff 200,000,000. Then 200,000,000 / 10,000,000 / 10 = 2, which
                // rounded and multiplied by 10 gives 20 percent. A yearly price above twelve
                // months gives a negative value.
                float diff = (oneYearPrice - dpPrice) * 100.0f;
                product.discountPercent = MathKt.roundToInt((double) diff / oneYearPrice / 10.0) * 10;
            }
        }

        // Launched after every call, including null input.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseTypeAction(this, null));
    }

    /**
     * Builds billing params for the item of selectedPlan and starts the flow in a coroutine. It
     * returns silently if that item or its productDetails is missing, for example before
     * updateProductDetails has supplied them.
     */
    public final void launchBillingFlow() {
        AnalyticsLogger.logEvent("purchase_button_tapped", null, 254);
        BaseProductItem product;
        LinkedHashMap linkedHashMap = productsById;

        // Ordinals 0, 1 and 2 select the yearly, monthly and one-time ids, and any other ordinal
        // leaves no product.
        int ordinal = selectedPlan.ordinal();
        if (ordinal == 0) {
            product = (BaseProductItem) linkedHashMap.get("product_yearly");
        } else if (ordinal == 1) {
            product = (BaseProductItem) linkedHashMap.get("product_monthly");
        } else if (ordinal == 2) {
            product = (BaseProductItem) linkedHashMap.get("product_one_time");
        } else {
            product = null;
        }

        if (product == null) return;
        ProductDetails productDetails = product.productDetails;
        if (productDetails == null) return;

        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
        builder.setProductDetails(productDetails);

        // The order of the setOfferToken calls sets precedence. The one-time token is set first, a
        // base plan token replaces it, and a non-empty special offer token replaces both, so a
        // subscription that has an offer is bought through that offer.
        if (productDetails.getOneTimePurchaseOfferDetails() != null) {
            productDetails.getOneTimePurchaseOfferDetails().getClass();
            String offerToken = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
            if (offerToken != null) {
                builder.setOfferToken(offerToken);
            }
        }

        if (product.basePlanOfferToken != null) {
            builder.setOfferToken(product.basePlanOfferToken);
        }

        String str = product.offerToken;
        if (str != null && str.length() != 0) {
            String offerToken = product.offerToken;
            Intrinsics.checkNotNull(offerToken);
            builder.setOfferToken(offerToken);
        }

        // Each flow carries exactly one product, and the list is copied into an ArrayList for the
        // builder.
        List productParams = CollectionsKt.listOf(builder.build());
        ArrayList productParamsList = new ArrayList(productParams);
        BillingFlowParams.Builder billingFlowParams = BillingFlowParams.newBuilder();
        boolean hasProducts = productParamsList.isEmpty() ? false : true;

        if (hasProducts != true) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        } else {
            boolean hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? false : true;
            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
            if (hasOldPurchase && hasExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }

            billingFlowParams.setProductDetailsParamsList(productParamsList);

            BillingFlowParams flowParams = billingFlowParams.build();

            // LaunchBillingFlowAction starts the flow in viewModelScope, which is cancelled when
            // this view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBillingFlowAction(this, flowParams, null));
        }
    }

    /**
     * Records the purchase under the key for selectedPlan, so selectedPlan must still match the
     * plan that was bought.
     */
    public final void onPurchaseSuccess() {
        AnalyticsLogger.logEvent("purchased_successfully", null, 254);
        // Annual and monthly count as subscriptions, and every other plan takes the one-time
        // branch and its key.
        boolean isSubscription = selectedPlan == PurchaseType.ANNUAL || selectedPlan == PurchaseType.MONTHLY;
        if (isSubscription) {
            SharedPreferences prefs = AppPrefs.mPref;
            if (prefs == null) {
                // Throws UninitializedPropertyAccessException if AppPrefs.mPref was not set before
                // a purchase completes, and the following throw is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("lk32j4l23kj423lk4jlk2j4l23", true);
            // apply writes asynchronously, so the flag is visible in memory at once but may not
            // yet be on disk.
            editor.apply();
        } else {
            SharedPreferences prefs = AppPrefs.mPref;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", true);
            editor.apply();
        }

        // Stores the purchase time in epoch milliseconds for both kinds of plan.
        long currentTime = System.currentTimeMillis();
        SharedPreferences prefs = AppPrefs.mPref;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lkjsf78dghlsfd76jhsj6dlgkh", currentTime);
        editor.apply();

        // isSubscription tells the action which kind of purchase finished.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseSuccessAction(this, isSubscription, null));
    }

    public final void refresh() {
        // Relaunches the same action that updateProductDetails ends with, without touching product
        // data.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseTypeAction(this, null));
    }

    public final void selectPurchaseType(PurchaseType planType) {
        // Set before the launch, so a later launchBillingFlow or onPurchaseSuccess uses the new
        // plan even if the coroutine has not yet run.
        selectedPlan = planType;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetSelectedPlanAction(this, planType, null));
    }
}
