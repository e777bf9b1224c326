/*
 * Records interstitial load results in InterstitialAdHelper's static fields and logs them under
 * the same tag; both outcomes reset isLoading to false.
 */
package app.helpers;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialAdHelper;

public final class InterstitialAdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("InterstitialAdHelper", "onAdFailedToLoad: " + loadAdError);
        // A failed load clears any earlier ad reference, so the helper holds no ad afterwards.
        InterstitialAdHelper.interstitialAd = null;
        InterstitialAdHelper.isLoading = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d("InterstitialAdHelper", "Ad was loaded.");
        InterstitialAdHelper.interstitialAd = interstitialAd;
        InterstitialAdHelper.isLoading = false;
    }
}
