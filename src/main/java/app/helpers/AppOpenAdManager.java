/*
 * Shows a cached app-open ad when MainActivity starts, and otherwise requests one. Activity
 * callbacks keep the current activity in a weak reference. onStart checks two preference flags and
 * the ad's state, then either shows the ad or calls loadAd. AppOpenAdLoadCallback fills appOpenAd
 * and loadTime. DelegatingCallback type 0 sets isLoading while the ad is on screen, then clears
 * the ad and reloads it on dismissal.
 */
package app.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.prilanix.batterymeter.MyApplication;
import com.prilanix.batterymeter.ui.activities.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.ref.WeakReference;
import java.util.Date;

import ads.InterstitialAdHelper;
import app.prefs.AppPrefs;

public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public MyApplication application;
    public AppOpenAd appOpenAd = null;
    public AppOpenAdLoadCallback loadCallback;
    public boolean isLoading;
    public long loadTime;
    /**
     * Set on every activity start and resume, and set to null when any activity is destroyed.
     */
    public WeakReference<Activity> currentActivity;

    public final void loadAd() {
        // A loaded ad is reused while it is younger than four hours.
        if (appOpenAd != null && (new Date().getTime() - loadTime < 14400000)) {
            // Example: an ad loaded 14,399,999 ms ago is kept here. At 14,400,000 ms the strict
            // less-than fails and a new request goes out.
            return;
        }


        loadCallback = new AppOpenAdLoadCallback(this);


        AdRequest request = new AdRequest.Builder().build();


        AppOpenAd.load(
                application,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                request,
                loadCallback
        );
    }


    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Proceeds only when both preference flags are false or absent and the tracked activity,
        // if not yet collected, is a MainActivity.
        if (!AppPrefs.mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false) && !AppPrefs.mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false) && (currentActivity == null ? null : currentActivity.get()) instanceof MainActivity) {
            // Each of these leads here: an ad on screen, no ad, an ad at least four hours old, or
            // a showing interstitial. loadAd itself returns early while the cached ad is still
            // fresh.
            if (isLoading || appOpenAd == null || (new Date().getTime() - loadTime >= 14400000) || InterstitialAdHelper.isShowing) {
                loadAd();
                return;
            }

            // Type 0 ties the callback to this manager, so showing and dismissing the ad update
            // its fields.
            DelegatingCallback fullScreenContentCallback = new DelegatingCallback(0, this);
            AppOpenAd adToConfigure = appOpenAd;
            if (adToConfigure != null) {
                adToConfigure.setFullScreenContentCallback(fullScreenContentCallback);
            }
            WeakReference<Activity> weakReference = currentActivity;
            if (weakReference != null) {
                // If the activity was collected since the check above, the ad stays cached and is
                // not shown.
                Activity activity = weakReference.get();
                if (activity != null) {
                    AppOpenAd adToShow = appOpenAd;
                    if (adToShow != null) {
                        adToShow.show(activity);
                    }
                }
            }


        }
    }

}
