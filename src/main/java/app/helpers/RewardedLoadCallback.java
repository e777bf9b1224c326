package app.helpers;

import com.prilanix.batterymeter.ui.activities.MainActivity;
import com.google.android.gms.internal.ads.r61;
import com.google.android.gms.internal.ads.rs;

import adsdk.AdLoadError;
import app.motion.MotionHelper;

public final class RewardedLoadCallback extends r61 {
    @Override
    public final void l(AdLoadError loadAdError) {
        // The error message is shown only when a presenter is set. The cast requires that
        // presenter to be a MainActivity.
        AdPresenter adPresenter = MotionHelper.adPresenter;
        if (adPresenter != null) {
            String message = (String) loadAdError.message;
            ((MainActivity) adPresenter).showToast(message);
        }
    }

    @Override
    public final void m(Object rewardedAd) {
        rs rewardedAd2 = (rs)rewardedAd;
        // A successful load leaves the rewarded ad in MotionHelper.adsConfig.
        MotionHelper.adsConfig = rewardedAd2;
    }
}
