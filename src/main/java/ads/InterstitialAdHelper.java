package ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;

/** Shared state of the interstitial ad: the loaded ad, whether one loads or shows. */
public final class InterstitialAdHelper {
    public static boolean isShowing;
    public static boolean isLoading;
    public static InterstitialAd interstitialAd;
    public static WeakReference<Activity> activityRef;

    public static void setActivityRef(WeakReference<Activity> ref) {
        activityRef = ref;
    }
}
