/*
 * Checks that SubscriptionViewModel turns store product details into plan items with prices, a
 * per-month price, a discount and a strike-through price, and that a subscription with only a base
 * plan can launch a purchase. Both tests build the catalogue through the catalogue helper and feed
 * it to updateProductDetails one product type at a time. They then read the resulting items from
 * productsById by product id.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prefs.AppPrefs;
import app.report.BillingClientWrapper;

import static org.robolectric.Shadows.shadowOf;

/** Prices and plans: the store's catalogue reaches the plans, and every plan can start a purchase flow. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionViewModelTest {
    /**
     * Queries the products through BillingClientWrapper, whose purchase listener ignores every
     * update, and gathers whatever details the query hands back. Each id is sent with the same
     * product type, so one call covers either subscriptions or one-time products, never both.
     */
    private static List<ProductDetails> catalogue(String type, String... ids) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : ids) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
        }
        List<ProductDetails> found = new ArrayList<>();
        new BillingClientWrapper(RuntimeEnvironment.getApplication(), (result, purchases) -> { })
                .queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                        (result, list) -> found.addAll(list));
        // The list is returned right after the query call, so it holds results only if the
        // callback has already run. If the callback ran later, callers would get an empty
        // catalogue.
        return found;
    }

    @Test
    public void storePricesReachThePlans() {
        SubscriptionViewModel viewModel = new SubscriptionViewModel();
        // The two types are fed in separate calls. Items from both calls must end up in the same
        // productsById map for the lookups below to find them.
        viewModel.updateProductDetails(catalogue("subs", "product_yearly", "product_monthly"));
        viewModel.updateProductDetails(catalogue("inapp", "product_one_time", "strikethrough_price"));

        BaseProductItem yearly = (BaseProductItem) viewModel.productsById.get("product_yearly");
        assertEquals("$19.99", yearly.priceString);
        // The per-month figure is the yearly price over twelve: 19.99 / 12 = 1.6658, shown rounded
        // as $1.67.
        assertEquals("$1.67", yearly.secondaryPriceString);
        // 19.99 a year is 1.67 a month against 2.99 monthly: 44% saved, shown in tens
        assertEquals(40, yearly.discountPercent);
        // A plan with only its base plan has no trial offer
        assertNull(yearly.offerToken);
        assertEquals("$2.99", ((BaseProductItem) viewModel.productsById.get("product_monthly")).priceString);
        assertEquals("$29.99", ((BaseProductItem) viewModel.productsById.get("product_one_time")).priceString);
        assertEquals("$59.99", ((BaseProductItem) viewModel.productsById.get("product_one_time")).strikeThroughPriceString);
    }

    @Test
    public void aBasePlanOnlySubscriptionCanLaunchItsPurchaseFlow() {
        // Points the static AppPrefs.mPref at the app's default shared preferences before this
        // test's view model is built. The other test in this class does not set it.
        AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SubscriptionViewModel viewModel = new SubscriptionViewModel();
        viewModel.updateProductDetails(catalogue("subs", "product_yearly", "product_monthly"));
        assertNotNull(((BaseProductItem) viewModel.productsById.get("product_monthly")).basePlanOfferToken);

        viewModel.selectPurchaseType(PurchaseType.MONTHLY);
        // Before the base plan's offer token was kept, building the flow threw "offerToken is required"
        viewModel.launchBillingFlow();
        // Runs whatever the flow posted to the main looper. The test has no assertion after this
        // point, so it passes only if neither the launch nor the posted work throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
