// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which no
// registry here serves. It answers as for a user who has paid nothing: the connection succeeds,
// product details come from a small catalogue of the app's own products with plain prices,
// purchase queries return no purchase, and a purchase flow ends with USER_CANCELED and no
// purchase. Only a test's own call to recordTestPurchase makes a purchase exist.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** Response codes of BillingResult. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    /** Product types. */
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    private static final List<ProductDetails> CATALOGUE = new ArrayList<>();
    private static final List<String> TEST_PURCHASE_TYPES = new ArrayList<>();
    private static final List<Purchase> TEST_PURCHASES = new ArrayList<>();

    static {
        CATALOGUE.add(subscription("product_yearly", "Yearly", "$19.99", 19_990_000L, "P1Y"));
        CATALOGUE.add(subscription("product_monthly", "Monthly", "$2.99", 2_990_000L, "P1M"));
        CATALOGUE.add(oneTime("product_one_time", "Lifetime", "$29.99", 29_990_000L));
        CATALOGUE.add(oneTime("strikethrough_price", "Lifetime (regular price)", "$59.99", 59_990_000L));
    }

    private static ProductDetails subscription(String id, String name, String price, long micros, String period) {
        ProductDetails.PricingPhases phases = new ProductDetails.PricingPhases(
                Collections.singletonList(new ProductDetails.PricingPhase(price, micros, period)));
        return new ProductDetails(id, ProductType.SUBS, name, null, Collections.singletonList(
                new ProductDetails.SubscriptionOfferDetails(id + "_base", null, id + "_base_token", phases)));
    }

    private static ProductDetails oneTime(String id, String name, String price, long micros) {
        return new ProductDetails(id, ProductType.INAPP, name,
                new ProductDetails.OneTimePurchaseOfferDetails(price, micros, id + "_token"), null);
    }

    /** For tests only: makes a purchase of the given product type ("inapp"/"subs") exist. */
    public static synchronized void recordTestPurchase(String productType, Purchase purchase) {
        TEST_PURCHASE_TYPES.add(productType);
        TEST_PURCHASES.add(purchase);
    }

    /** For tests only: forgets the purchases recorded by recordTestPurchase. */
    public static synchronized void clearTestPurchases() {
        TEST_PURCHASE_TYPES.clear();
        TEST_PURCHASES.clear();
    }

    private static synchronized List<Purchase> purchasesOf(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (int i = 0; i < TEST_PURCHASES.size(); i++) {
            if (TEST_PURCHASE_TYPES.get(i).equals(productType)) list.add(TEST_PURCHASES.get(i));
        }
        return list;
    }

    private static synchronized boolean isRecordedToken(String token) {
        for (Purchase p : TEST_PURCHASES) {
            if (token != null && token.equals(p.getPurchaseToken())) return true;
        }
        return false;
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    protected BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) { this.context = context; }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public BillingClient build() { return new BillingClient(context, listener); }
    }

    /** Connects at once; the listener hears OK on the main thread. */
    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {}

    /** Answers from the catalogue with the products asked for that it holds. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            for (ProductDetails d : CATALOGUE) {
                if (d.getProductId().equals(p.getProductId()) && d.getProductType().equals(p.getProductType())) found.add(d);
            }
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    /** No purchases, unless a test recorded some of this type. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchasesOf(params.getProductType()));
    }

    /**
     * Shows nothing: the flow ends with USER_CANCELED and no purchase, told to the listener on the main
     * thread; only a purchase a test recorded of the flow's product is reported (OK with it).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (listener != null) {
            List<Purchase> recorded = recordedPurchasesOf(params);
            mainHandler.post(() -> listener.onPurchasesUpdated(recorded.isEmpty()
                    ? result(BillingResponseCode.USER_CANCELED, "No purchase made (billing stand-in)")
                    : result(BillingResponseCode.OK, ""), recorded.isEmpty() ? null : recorded));
        }
        return result(BillingResponseCode.OK, "");
    }

    private static synchronized List<Purchase> recordedPurchasesOf(BillingFlowParams params) {
        List<Purchase> list = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.getProductDetailsParamsList()) {
            for (Purchase purchase : TEST_PURCHASES) {
                if (purchase.getProducts().contains(p.getProductDetails().getProductId())) list.add(purchase);
            }
        }
        return list;
    }

    /** OK only for a purchase a test recorded; ITEM_NOT_OWNED otherwise. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(isRecordedToken(params.getPurchaseToken())
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Not owned"));
    }
}
