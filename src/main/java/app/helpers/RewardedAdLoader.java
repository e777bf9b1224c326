/*
 * A full-screen callback that keeps MotionHelper supplied with rewarded ads. After a dismissal or
 * a failed show, it clears MotionHelper.rewardedAd and starts a new load with the shared
 * application and ad unit id. RewardedLoadCallback stores the result. A failed show first shows a
 * no-ads toast when an adPresenter is set.
 */
package app.helpers;

import android.app.Application;
import android.content.Context;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.motion.MotionHelper;

public final class RewardedAdLoader extends FullScreenContentCallback {



    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before loading, so the ad just shown is not offered again while its replacement
        // loads.
        MotionHelper.rewardedAd = null;
        Application application = MotionHelper.application;
        String adUnitId = MotionHelper.rewardedAdUnitId;

        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest request = adRequest.build();
        RewardedAd.load(application, adUnitId, request, new RewardedLoadCallback());
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdPresenter adPresenter = MotionHelper.adPresenter;
        // The presenter is cast to MainActivity to reach showToast.
        if (adPresenter != null) {
            Context context = MotionHelper.application;
            String message = context.getString(R.string.no_ads_are_available_right_now_please_try_again_after_sometime);
            ((MainActivity) adPresenter).showToast(message);

        }
        MotionHelper.rewardedAd = null;
        Application application = MotionHelper.application;
        String adUnitId = MotionHelper.rewardedAdUnitId;
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest request = adRequest.build();
        RewardedAd.load(application, adUnitId, request, new RewardedLoadCallback());
    }


    @Override
    public final void onAdClicked() {

    }

}
