/*
 * Holds direct references to the views of the upgrade sheet so code can reach them without
 * look-ups. Whoever inflates the layout passes every view to the constructor, and getRoot hands
 * back the top ConstraintLayout to use as the sheet's content. Three plan cards sit beside
 * membership and price text views, two buttons and a set of information texts.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout/bottom_sheet_upgrade (the paywall sheet). */
public final class PaywallBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnPurchase;
    public final MaterialButton btnVideo;
    /**
     * These are the three plan cards. Each has its own membership and price text views among the
     * fields below.
     */
    public final MaterialCardView cvAnnual;
    public final MaterialCardView cvMonthly;
    public final MaterialCardView cvPermanently;
    public final LinearLayout llDivider;
    public final LinearLayout llSubscriptionCardContainer;
    /**
     * pbPurchase is typed LinearLayout, so callers can use only View and LinearLayout methods on
     * it.
     */
    public final LinearLayout pbPurchase;
    public final TextView tvAnnualMembership;
    public final TextView tvAnnualMonthlyPrice;
    public final TextView tvAnnualOffPercent;
    public final TextView tvAnnualPrice;
    public final TextView tvFreeTrialText;
    public final TextView tvInfo;
    public final TextView tvMonthlyMembership;
    public final TextView tvMonthlyPrice;
    public final TextView tvPermStrikethroughPrice;
    public final TextView tvPermanentMembership;
    public final TextView tvPermanentPrice;
    public final TextView tvPurchaseBenefits;
    public final TextView tvTimeLeft;
    public final TextView tvVideoTitle;

    /**
     * Stores each argument in the field of the same name, without null checks. The last fourteen
     * parameters are all TextViews, so passing two of them in the wrong order still compiles but
     * binds the wrong view. Keep the argument order in step with the field list.
     */
    public PaywallBinding(ConstraintLayout rootView, MaterialButton btnPurchase, MaterialButton btnVideo,
            MaterialCardView cvAnnual, MaterialCardView cvMonthly, MaterialCardView cvPermanently,
            LinearLayout llDivider, LinearLayout llSubscriptionCardContainer, LinearLayout pbPurchase,
            TextView tvAnnualMembership, TextView tvAnnualMonthlyPrice, TextView tvAnnualOffPercent,
            TextView tvAnnualPrice, TextView tvFreeTrialText, TextView tvInfo, TextView tvMonthlyMembership,
            TextView tvMonthlyPrice, TextView tvPermStrikethroughPrice, TextView tvPermanentMembership,
            TextView tvPermanentPrice, TextView tvPurchaseBenefits, TextView tvTimeLeft, TextView tvVideoTitle) {
        this.rootView = rootView;
        this.btnPurchase = btnPurchase;
        this.btnVideo = btnVideo;
        this.cvAnnual = cvAnnual;
        this.cvMonthly = cvMonthly;
        this.cvPermanently = cvPermanently;
        this.llDivider = llDivider;
        this.llSubscriptionCardContainer = llSubscriptionCardContainer;
        this.pbPurchase = pbPurchase;
        this.tvAnnualMembership = tvAnnualMembership;
        this.tvAnnualMonthlyPrice = tvAnnualMonthlyPrice;
        this.tvAnnualOffPercent = tvAnnualOffPercent;
        this.tvAnnualPrice = tvAnnualPrice;
        this.tvFreeTrialText = tvFreeTrialText;
        this.tvInfo = tvInfo;
        this.tvMonthlyMembership = tvMonthlyMembership;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvPermStrikethroughPrice = tvPermStrikethroughPrice;
        this.tvPermanentMembership = tvPermanentMembership;
        this.tvPermanentPrice = tvPermanentPrice;
        this.tvPurchaseBenefits = tvPurchaseBenefits;
        this.tvTimeLeft = tvTimeLeft;
        this.tvVideoTitle = tvVideoTitle;
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor, the view a dialog or fragment
     * should attach as its content.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
