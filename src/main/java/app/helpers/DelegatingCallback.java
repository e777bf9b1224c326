/*
 * One full-screen callback that serves two ad kinds by type. Type 0 drives an AppOpenAdManager
 * target. Any other value updates InterstitialAdHelper's static state for an Activity target.
 */
package app.helpers;

import android.app.Activity;

import java.lang.ref.WeakReference;

import ads.InterstitialAdHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class DelegatingCallback extends FullScreenContentCallback {
    public final int type;
    public final Object target;

    public DelegatingCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            default: {
                InterstitialAdHelper.isShowing = false;
                return;
            }
            // Nulling appOpenAd first defeats loadAd's freshness check, so a new ad is requested
            // after every dismissal.
            case 0: {
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager)this.target;
                appOpenAdManager.appOpenAd = null;
                appOpenAdManager.isLoading = false;
                appOpenAdManager.loadAd();
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Type 0 ignores show failures. Other types drop the interstitial and keep a weak
        // reference to the activity.
        switch (this.type) {
            default: {
                InterstitialAdHelper.interstitialAd = null;
                Activity activity = (Activity)this.target;
                InterstitialAdHelper.setActivityRef(new WeakReference<Activity>(activity));
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int callbackType = this.type;
        Object callbackTarget = this.target;
        switch (callbackType) {
            default: {
                InterstitialAdHelper.interstitialAd = null;
                InterstitialAdHelper.setActivityRef(new WeakReference((Activity)callbackTarget));
                InterstitialAdHelper.isShowing = true;
                return;
            }
            // Type 0 falls out of the switch to the line after it, marking the manager busy.
            // onStart then will not show another app-open ad until dismissal clears the flag.
            case 0: 
        }
        ((AppOpenAdManager)callbackTarget).isLoading = true;
    }
}
