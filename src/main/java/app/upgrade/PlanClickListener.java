/*
 * Routes a click on a paywall control to an action chosen by the index given at construction.
 * Indexes 0 to 2 select the annual, monthly or one-time plan in the fragment's view model and
 * refresh it, 3 only refreshes, and any other index tries to show a rewarded ad that unlocks the
 * initModel's item. One class serves several views, so each view needs its own instance carrying
 * its index. The rewarded-ad path ends by dismissing the fragment on every path that returns
 * normally, whether an ad was shown, a toast was shown, or nothing happened.
 */
package app.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.MainActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.helpers.AdPresenter;
import app.helpers.RewardedAdLoader;
import app.model.ProItem;
import app.motion.MotionHelper;
import app.reward.RewardEarnedListener;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PlanClickListener implements View.OnClickListener {
    public final int index;
    public final PaywallFragment owner;

    public PlanClickListener(PaywallFragment owner, int _index) {
        this.index = _index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        var index = this.index;
        var owner = this.owner;
        switch (index) {
            case 0:

                selectAnnual((PaywallFragment) owner, view);
                return;

            case 1:

                selectMonthly((PaywallFragment) owner, view);
                return;

            case 2:

                selectOneTime((PaywallFragment) owner, view);
                return;

            case 3:

                refreshPlans((PaywallFragment) owner, view);
                return;

            default:

                watchRewardedAd((PaywallFragment) owner, view);
                return;
        }
    }

    /**
     * The type is set first and refresh is called afterwards, so the refresh runs with the new
     * selection already in place.
     */
    private static final void selectAnnual(PaywallFragment fragment, View v) {
        fragment.getViewModel().selectPurchaseType(PurchaseType.ANNUAL);
        fragment.getViewModel().refresh();
    }

    private static final void selectMonthly(PaywallFragment fragment, View v) {
        fragment.getViewModel().selectPurchaseType(PurchaseType.MONTHLY);
        fragment.getViewModel().refresh();
    }

    private static final void selectOneTime(PaywallFragment fragment, View v) {
        fragment.getViewModel().selectPurchaseType(PurchaseType.ONE_TIME);
        fragment.getViewModel().refresh();
    }

    private static final void refreshPlans(PaywallFragment fragment, View v) {
        fragment.getViewModel().refresh();
    }

    private static final void watchRewardedAd(PaywallFragment fragment, View v) {
        InitModel initModel = fragment.initModel;
        // The labeled block lets any failed check fall straight through to the dismiss call at the
        // end. break showAd is reached only after an ad display was attempted, and it skips the
        // toast.
        showAd:
        if (initModel != null) {
            ProItem unlockItem = initModel.unlockItem;
            if (unlockItem != null) {
                HostActivityRef hostActivityRef = fragment.getHostListener();
                if (hostActivityRef != null) {
                    // The host listener must be a MainActivity, because any other implementation
                    // fails this cast with a ClassCastException.
                    MainActivity activity = (MainActivity) hostActivityRef;
                    // compareTo(STARTED) >= 0 holds only for STARTED and RESUMED. Below that state
                    // nothing is shown, not even the toast, before the dismiss.
                    if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        Reference<Activity> reference = new WeakReference<>(activity);
                        RewardedAd rewardedAd = MotionHelper.rewardedAd;
                        if (rewardedAd != null) {
                            rewardedAd.setFullScreenContentCallback(new RewardedAdLoader());
                            // If the weak reference has been cleared, the ad is not shown and
                            // control drops to the toast below.
                            Activity shownActivity = reference.get();
                            if (shownActivity != null) {
                                // A finishing or destroyed activity skips the show call but still
                                // breaks out, so in that case the user sees neither an ad nor a
                                // toast.
                                if (!shownActivity.isFinishing() && !shownActivity.isDestroyed()) {
                                    // The reward listener receives unlockItem, which ties the
                                    // earned reward to the item from initModel.
                                    rewardedAd.show(shownActivity, new RewardEarnedListener(1, unlockItem));
                                }
                                break showAd;
                            }
                        }
                        // No rewarded ad could be shown, so tell the user instead
                        AdPresenter adListener = MotionHelper.adPresenter;
                        if (adListener != null) {
                            Context context = MotionHelper.application;
                            // The application context must be set before this path runs. Otherwise
                            // an uninitialized-property exception is thrown and the fragment is
                            // not dismissed.
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            String message = context.getString(R.string.no_ads_are_available_right_now_please_try_again_after_sometime);
                            ((MainActivity) adListener).showToast(message);
                        }
                    }
                }
            }
        }
        fragment.dismiss();
    }
}
