package app.helpers;

import android.app.Application;
import android.content.Context;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.MainActivity;
import com.google.android.gms.internal.ads.rs;

import adsdk.AdLoadRequest;
import adsdk.AdLoadRequestBuilder;
import adsdk.AdShowError;
import adsdk.FullScreenCallback;
import app.motion.MotionHelper;

/**
 * Full-screen callback for the rewarded ad. After a dismissal or a failed show it clears the held
 * ad and requests a new one.
 */
public final class RewardedAdLoader extends FullScreenCallback {



    @Override
    public final void onAdDismissed() {
        // Cleared before the new request so that the shown ad is never reused. The load callback
        // fills it again on success.
        MotionHelper.adsConfig = null;
        Application application = MotionHelper.context;
        String adUnitId = MotionHelper.adUnitId;

        AdLoadRequestBuilder adRequest = new AdLoadRequestBuilder();
        AdLoadRequest request = new AdLoadRequest(adRequest);
        rs.a(application, adUnitId, request, new RewardedLoadCallback());
    }

    @Override
    public final void onAdFailedToShow(AdShowError adError) {
        AdPresenter adPresenter = MotionHelper.adPresenter;
        // The toast needs a presenter, but the reload below runs either way.
        if (adPresenter != null) {
            Context context = MotionHelper.context;
            String message = context.getString(R.string.no_ads_are_available_right_now_please_try_again_after_sometime);
            ((MainActivity) adPresenter).showToast(message);

        }
        MotionHelper.adsConfig = null;
        Application application = MotionHelper.context;
        String adUnitId = MotionHelper.adUnitId;
        AdLoadRequestBuilder adRequest = new AdLoadRequestBuilder();
        AdLoadRequest request = new AdLoadRequest(adRequest);
        rs.a(application, adUnitId, request, new RewardedLoadCallback());
    }


    @Override
    public final void onAdClicked() {

    }

}
