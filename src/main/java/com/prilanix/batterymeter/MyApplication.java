package com.prilanix.batterymeter;

import androidx.appcompat.app.AppCompatDelegate;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;

import app.helpers.AppOpenAdManager;
import app.helpers.LockScreenVisibility;
import app.helpers.RewardedLoadCallback;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.motion.MotionHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPrefs;

public final class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        // Preferences are loaded once per process, and everything below reads them through
        // AppPrefs.mPref.
        if (AppPrefs.mPref == null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getDefaultSharedPreferences(...)");
            AppPrefs.mPref = sharedPreferences;
        }
        // Remote config failures go to Crashlytics and are swallowed, so preference and ad setup
        // still run.
        try {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            Intrinsics.checkNotNullExpressionValue(firebaseRemoteConfig, "getInstance()");
            FirebaseRemoteConfigSettings.Builder remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder();
            remoteConfigSettings.setFetchTimeoutInSeconds(60L);
            remoteConfigSettings.setMinimumFetchIntervalInSeconds(3600L);
            firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings.build());
            firebaseRemoteConfig.fetchAndActivate();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        SharedPreferences sharedPreferences2 = AppPrefs.mPref;
        // Repeated null guard. Reaching throw null raises a NullPointerException.
        if (sharedPreferences2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // The stored value must be an integer string, with "-1" used when the key is missing.
        // parseInt sits outside both try blocks, so bad text stops startup.
        String string = sharedPreferences2.getString("night_mode_pref", "-1");
        AppCompatDelegate.setDefaultNightMode(string != null ? Integer.parseInt(string) : -1);
        SharedPreferences sharedPreferences3 = AppPrefs.mPref;
        if (sharedPreferences3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // One-time migration of a stored boolean into a string key. true maps to SHOW_WHEN_LOCKED
        // and false to ALWAYS_SHOW. The old key is removed only after the new one is written, so
        // this branch is not taken again.
        if (sharedPreferences3.contains("j534l5kj34l5kj2l10")) {
            SharedPreferences sharedPreferences4 = AppPrefs.mPref;
            if (sharedPreferences4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            LockScreenVisibility lockScreenVisibility = sharedPreferences4.getBoolean("j534l5kj34l5kj2l10", false)
                    ? LockScreenVisibility.SHOW_WHEN_LOCKED
                    : LockScreenVisibility.ALWAYS_SHOW;
            SharedPreferences sharedPreferences5 = AppPrefs.mPref;
            if (sharedPreferences5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor edit = sharedPreferences5.edit();
            edit.putString("2454545jkl2j5l43jk543", lockScreenVisibility.key);
            edit.apply();
            SharedPreferences sharedPreferences6 = AppPrefs.mPref;
            if (sharedPreferences6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor edit2 = sharedPreferences6.edit();
            edit2.remove("j534l5kj34l5kj2l10");
            edit2.apply();
        }
        SharedPreferences sharedPreferences7 = AppPrefs.mPref;
        if (sharedPreferences7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // Runs on every start while this key reads 0 or is absent. Nothing here changes it, so the
        // write of 7 repeats.
        if (sharedPreferences7.getInt("lkjsdflsjl45j3l56jh34", 0) == 0) {
            SharedPreferences sharedPreferences8 = AppPrefs.mPref;
            if (sharedPreferences8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor edit3 = sharedPreferences8.edit();
            edit3.putInt("63546lk35j6lk56po", 7);
            edit3.apply();
        }
        // Ad setup failures are printed and passed to Crashlytics, never rethrown.
        try {
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
            MobileAds.initialize(this);
            // Ad-free users skip all ad loading and the app open manager.
            if (!AppPrefs.isPremium()) {
                MotionHelper.application = this;
                // rewardedAdUnitId holds the same ad unit string that RewardedAd.load receives below.
                MotionHelper.rewardedAdUnitId = "ca-app-pub-0000000000000000/0000000000";
                RewardedAd.load(
                        this,
                        "ca-app-pub-0000000000000000/0000000000",
                        new AdRequest.Builder().build(),
                        new RewardedLoadCallback());
                AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
                // application is set before registration. The manager is then registered twice:
                // for activity callbacks, and again with the process lifecycle.
                appOpenAdManager.application = this;
                registerActivityLifecycleCallbacks(appOpenAdManager);
                ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenAdManager);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }
}
