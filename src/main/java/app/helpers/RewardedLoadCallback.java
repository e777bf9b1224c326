/*
 * Receives rewarded ad load results. On failure the SDK's error message is shown as a toast
 * through adPresenter, cast to MainActivity, and MotionHelper.rewardedAd is left as it was.
 */
package app.helpers;

import com.prilanix.batterymeter.ui.activities.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.motion.MotionHelper;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdPresenter adPresenter = MotionHelper.adPresenter;
        // Without a presenter, a failed load passes silently.
        if (adPresenter != null) {
            String message = loadAdError.getMessage();
            ((MainActivity) adPresenter).showToast(message);
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // A successful load leaves the rewarded ad in MotionHelper.rewardedAd.
        MotionHelper.rewardedAd = rewardedAd;
    }
}
