package app.helpers;

import android.util.Log;

import com.google.android.gms.internal.ads.r61;

import ads.InterstitialAdHelper;
import adsdk.AdLoadError;
import interstitial.LoadedInterstitialAd;

public final class InterstitialAdLoadCallback extends r61 {
    @Override
    public final void l(AdLoadError loadAdError) {
        Log.d("InterstitialAdHelper", "onAdFailedToLoad: " + loadAdError);
        InterstitialAdHelper.interstitialAd = null;
        // isLoading is cleared on both failure and success so that a later request can start.
        // After a failure the helper holds no ad.
        InterstitialAdHelper.isLoading = false;
    }

    @Override
    public final void m(Object interstitialAd) {
        LoadedInterstitialAd interstitialAd2 = (LoadedInterstitialAd)interstitialAd;
        Log.d("InterstitialAdHelper", "Ad was loaded.");
        InterstitialAdHelper.interstitialAd = interstitialAd2;
        InterstitialAdHelper.isLoading = false;
    }
}
