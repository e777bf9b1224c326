/*
 * Sets up app-wide state when the process starts. It makes sure the shared preferences holder is
 * filled, configures and starts a Firebase Remote Config fetch, applies the stored night mode, and
 * migrates an older lock-screen preference. When AppPrefs.isPremium() is false, it also prepares a
 * rewarded ad and an app-open ad manager. AppPrefs.mPref is shared state read by every later step,
 * so it must be set first. Remote config and ad setup each run in their own try block so their
 * failures do not stop the rest, while the preference steps have no such guard.
 */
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
        // Filled only while still null, so an instance set earlier is kept; every later step reads
        // preferences through this field.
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
            // A fetch times out after 60 seconds, and a new fetch is allowed at most once every
            // 3600 seconds (one hour). The Task from fetchAndActivate is not waited for here.
            remoteConfigSettings.setFetchTimeoutInSeconds(60L);
            remoteConfigSettings.setMinimumFetchIntervalInSeconds(3600L);
            firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings.build());
            firebaseRemoteConfig.fetchAndActivate();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        SharedPreferences prefs = AppPrefs.mPref;
        // Reaching throw null raises a NullPointerException.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // The mode is stored as a string with "-1" as the fallback. It must parse as an int, and
        // parseInt's exception is not caught because this code sits outside both try blocks.
        String nightMode = prefs.getString("night_mode_pref", "-1");
        AppCompatDelegate.setDefaultNightMode(nightMode != null ? Integer.parseInt(nightMode) : -1);
        // One-time migration: the old boolean becomes a string under a new key, with true mapped
        // to SHOW_WHEN_LOCKED's key and false to ALWAYS_SHOW's. The old key is removed afterwards,
        // so later starts skip this block.
        if (prefs.contains("j534l5kj34l5kj2l10")) {
            LockScreenVisibility lockScreenVisibility = prefs.getBoolean("j534l5kj34l5kj2l10", false)
                    ? LockScreenVisibility.SHOW_WHEN_LOCKED
                    : LockScreenVisibility.ALWAYS_SHOW;
            SharedPreferences.Editor migrateEditor = prefs.edit();
            migrateEditor.putString("2454545jkl2j5l43jk543", lockScreenVisibility.key);
            migrateEditor.apply();
            SharedPreferences.Editor removeEditor = prefs.edit();
            removeEditor.remove("j534l5kj34l5kj2l10");
            removeEditor.apply();
        }
        // When this int is 0 or absent, 7 is written under a separate key.
        if (prefs.getInt("lkjsdflsjl45j3l56jh34", 0) == 0) {
            SharedPreferences.Editor versionEditor = prefs.edit();
            versionEditor.putInt("63546lk35j6lk56po", 7);
            versionEditor.apply();
        }
        // Ad setup failures are printed and passed to Crashlytics, never rethrown.
        try {
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
            MobileAds.initialize(this);
            // MobileAds is initialized for every user; the remaining steps run only when
            // isPremium() returns false.
            if (!AppPrefs.isPremium()) {
                MotionHelper.application = this;
                // rewardedAdUnitId holds the same ad unit string that RewardedAd.load receives
                // below.
                MotionHelper.rewardedAdUnitId = "ca-app-pub-0000000000000000/0000000000";
                // Loading is asynchronous, and its outcome goes to the RewardedLoadCallback rather
                // than back to this method.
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
        } catch (Exception adException) {
            adException.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(adException);
        }
    }
}
