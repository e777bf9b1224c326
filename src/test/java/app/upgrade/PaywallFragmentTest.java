/*
 * Shows PaywallFragment as a bottom sheet and checks its prices, plan highlighting and the
 * outcomes of purchase attempts, using the billing client's test-purchase hooks. A failed flow and
 * a reported purchase whose signature does not verify both leave AppPrefs.isPremium false. The
 * last test opens the sheet from MainActivity through the local purchase broadcast and checks that
 * the video option, with no ad available, shows a toast, unlocks nothing and closes the sheet.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.ProItemImpl;
import app.prefs.AppPrefs;

/** The upgrade sheet, shown from a plain activity: plans with prices, plan choice, purchase. */
@RunWith(RobolectricTestRunner.class)
public class PaywallFragmentTest {
    @After
    public void forgetPurchases() {
        // Test purchases are held by static BillingClient methods, so they are cleared after each
        // test so that later tests start unpaid.
        BillingClient.clearTestPurchases();
    }

    private PaywallFragment showSheet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_BatteryMeter);
        PaywallFragment sheet = PaywallFragment.newInstance();
        // This tag is the one that the last test looks up on MainActivity's fragment manager.
        sheet.show(activity.getSupportFragmentManager(), "UpgradeBottomSheetDialog");
        // executePendingTransactions attaches the sheet now, and idling runs posted work so the
        // binding shows the loaded prices.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static boolean purchased() {
        return AppPrefs.isPremium();
    }

    @Test
    public void sheetShowsPricesAndMovesTheHighlight() {
        PaywallFragment sheet = showSheet();
        assertEquals("$19.99", sheet.binding.tvAnnualPrice.getText().toString());
        assertEquals("$2.99", sheet.binding.tvMonthlyPrice.getText().toString());
        assertEquals("$29.99", sheet.binding.tvPermanentPrice.getText().toString());
        assertTrue(sheet.binding.btnPurchase.isEnabled());
        // Only the prefix of the countdown label is checked, because the remaining time keeps
        // changing.
        assertTrue(sheet.binding.tvTimeLeft.getText().toString().startsWith("Sale ends in"));

        // The annual card's stroke width is the reference. After monthly is picked, the monthly
        // card takes that width and the annual card's becomes smaller.
        int annualStroke = sheet.binding.cvAnnual.getStrokeWidth();
        sheet.binding.cvMonthly.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PurchaseType.MONTHLY, sheet.getViewModel().selectedPlan);
        assertEquals(annualStroke, sheet.binding.cvMonthly.getStrokeWidth());
        assertTrue(sheet.binding.cvAnnual.getStrokeWidth() < annualStroke);
    }

    @Test
    public void purchaseEndsUnpaid() {
        PaywallFragment sheet = showSheet();
        // With no recorded purchase the flow fails: a generic error toast appears, the button is
        // shown again and the progress bar is hidden.
        sheet.binding.btnPurchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sheet.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sheet.binding.btnPurchase.getVisibility());
        assertEquals(View.GONE, sheet.binding.pbPurchase.getVisibility());
        assertFalse(purchased());
    }

    @Test
    public void aReportedPurchaseWithoutAValidSignatureUnlocksNothing() throws Exception {
        // The purchase JSON is well formed, but its signature does not verify, so the purchase is
        // rejected.
        BillingClient.recordTestPurchase("subs", new Purchase(
                "{\"productIds\":[\"product_yearly\"],\"purchaseToken\":\"t1\",\"purchaseState\":1}", "c2lnbmF0dXJl"));
        PaywallFragment sheet = showSheet();
        sheet.binding.btnPurchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet reports an invalid purchase and premium stays off.
        assertEquals(sheet.getString(R.string.invalid_purchase_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(purchased());
    }

    @Test
    public void lockedItemVideoWithoutAnAdUnlocksNothing() {
        // MainActivity also reads AppPrefs, so mPref must be set before the activity is built.
        AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A broadcast carrying a locked item makes MainActivity show the sheet with the video
        // button visible.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("open_purchase_bottom_sheet")
                .putExtra("afa9fk6las6fl7kj4l5k342342", new ProItemImpl(45645)));
        shadowOf(Looper.getMainLooper()).idle();
        PaywallFragment sheet = (PaywallFragment) activity.getSupportFragmentManager().findFragmentByTag("UpgradeBottomSheetDialog");
        assertEquals(View.VISIBLE, sheet.binding.btnVideo.getVisibility());

        // With no ad available, the video click shows this toast, records no unlock for the item
        // and removes the sheet.
        sheet.binding.btnVideo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_ads_are_available_right_now_please_try_again_after_sometime),
                ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isFeatureUnlocked(new ProItemImpl(45645).getPurchaseId()));
        assertFalse(sheet.isAdded());
    }
}
