package app.upgrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.model.ProItemImpl;
import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchJ14Test {
    @Test
    public void j14FromMainActivity() {
        AppPrefs.mPref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_remove_ads);
        shadowOf(Looper.getMainLooper()).idle();
        PaywallFragment sheet = (PaywallFragment) activity.getSupportFragmentManager().findFragmentByTag("UpgradeBottomSheetDialog");
        System.out.println("J14 dialog showing=" + sheet.getDialog().isShowing());
        System.out.println("J14 annual=" + sheet.binding.tvAnnualPrice.getText() + " /mo=" + sheet.binding.tvAnnualMonthlyPrice.getText()
                + " off=" + sheet.binding.tvAnnualOffPercent.getText() + " monthly=" + sheet.binding.tvMonthlyPrice.getText()
                + " perm=" + sheet.binding.tvPermanentPrice.getText() + " strike=" + sheet.binding.tvPermStrikethroughPrice.getText());
        System.out.println("J14 cards visible=" + (sheet.binding.cvAnnual.getVisibility() == View.VISIBLE) + (sheet.binding.cvMonthly.getVisibility() == View.VISIBLE) + (sheet.binding.cvPermanently.getVisibility() == View.VISIBLE)
                + " btnText=" + sheet.binding.btnPurchase.getText() + " enabled=" + sheet.binding.btnPurchase.isEnabled()
                + " video=" + sheet.binding.btnVideo.getVisibility() + " info=" + sheet.binding.tvInfo.getText());
        String t1 = sheet.binding.tvTimeLeft.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("J14 countdown " + t1 + " -> " + sheet.binding.tvTimeLeft.getText());
        System.out.println("J14 strokes before a/m/p=" + sheet.binding.cvAnnual.getStrokeWidth() + "/" + sheet.binding.cvMonthly.getStrokeWidth() + "/" + sheet.binding.cvPermanently.getStrokeWidth());
        sheet.binding.cvPermanently.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("J14 strokes after perm a/m/p=" + sheet.binding.cvAnnual.getStrokeWidth() + "/" + sheet.binding.cvMonthly.getStrokeWidth() + "/" + sheet.binding.cvPermanently.getStrokeWidth() + " plan=" + sheet.getViewModel().selectedPlan);
        sheet.binding.btnPurchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("J14 purchase toast=" + ShadowToast.getTextOfLatestToast() + " btn=" + sheet.binding.btnPurchase.getVisibility() + " pb=" + sheet.binding.pbPurchase.getVisibility()
                + " premium=" + AppPrefs.isPremium() + " prefs=" + AppPrefs.mPref.getAll().keySet());
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("open_purchase_bottom_sheet").putExtra("afa9fk6las6fl7kj4l5k342342", new ProItemImpl(45645)));
        shadowOf(Looper.getMainLooper()).idle();
        PaywallFragment sheet2 = (PaywallFragment) activity.getSupportFragmentManager().findFragmentByTag("UpgradeBottomSheetDialog");
        System.out.println("J14 sheet2 new=" + (sheet2 != sheet) + " video=" + sheet2.binding.btnVideo.getVisibility() + " title=" + sheet2.binding.tvVideoTitle.getVisibility() + " btnVideoText=" + sheet2.binding.btnVideo.getText());
        sheet2.binding.btnVideo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("J14 video toast=" + ShadowToast.getTextOfLatestToast() + " unlocked=" + AppPrefs.isFeatureUnlocked(new ProItemImpl(45645).getPurchaseId())
                + " sheetAdded=" + sheet2.isAdded() + " premium=" + AppPrefs.isPremium());
    }
}
