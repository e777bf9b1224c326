package app.helpers;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;


/**
 * Stores the loaded app open ad on the manager, together with the load time used for its four-hour
 * reuse check.
 */
public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenAdLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    /**
     * Called when the app open ad has failed to load.
     *
     * @param adError the error object that describes the error that occurred while loading the ad
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }

    /**
     * Called when an app open ad has loaded successfully.
     *
     * @param ad the loaded app open ad.
     */
    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AppOpenAd loadedAd = ad;
        this.manager.appOpenAd = loadedAd;
        // Time of the load in epoch milliseconds. The manager shows or reuses this ad only while
        // less than four hours have passed since then.
        this.manager.loadTime = new Date().getTime();
    }

}
