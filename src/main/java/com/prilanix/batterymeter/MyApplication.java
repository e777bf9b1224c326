package com.prilanix.batterymeter;

import a8.n_2;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.t0_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.zt0;

import app.helpers.AppOpenAdManager;
import app.helpers.LockScreenVisibility;
import app.helpers.RewardedLoadCallback;

import d1.w_2;

import h.s_2;

import app.motion.MotionHelper;

import java.util.ArrayList;

import l7.g_2;

import m4.f_2;
import m4.q_2;
import m4.r_2;

import n1.b0_2;

import prefs.AppPrefs;

import t4.j2_2;

import v6.b_2;

import v7.c_2;

import w8.i_2;

import x8.h_2;

public final class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        // Preferences are loaded once per process, and everything below reads them through
        // AppPrefs.mPref.
        if (AppPrefs.mPref == null) {
            SharedPreferences sharedPreferences = b0_2.a(getApplicationContext());
            b_2.h(sharedPreferences, "getDefaultSharedPreferences(...)");
            AppPrefs.mPref = sharedPreferences;
        }
        // Remote config failures go to c_2.a().b and are swallowed, so preference and ad setup
        // still run.
        try {
            w8.b_2 firebaseRemoteConfig = ((i_2) g_2.c().b(i_2.class)).a();
            b_2.h(firebaseRemoteConfig, "getInstance()");
            int[] ignored = h_2.j;
            w_2 remoteConfigSettings = new w_2(0);
            remoteConfigSettings.a = 60L;
            remoteConfigSettings.b = 3600L;
            zt0.c(new n_2(firebaseRemoteConfig, 1, remoteConfigSettings), firebaseRemoteConfig.c);
            firebaseRemoteConfig.c();
            firebaseRemoteConfig.a();
        } catch (Exception e) {
            c_2.a().b(e);
        }
        SharedPreferences sharedPreferences2 = AppPrefs.mPref;
        // Repeated null guard. Reaching throw null raises a NullPointerException.
        if (sharedPreferences2 == null) {
            b_2.E("mPref");
            throw null;
        }
        // The stored value must be an integer string, with "-1" used when the key is missing.
        // parseInt sits outside both try blocks, so bad text stops startup.
        String string = sharedPreferences2.getString("night_mode_pref", "-1");
        s_2.l(string != null ? Integer.parseInt(string) : -1);
        SharedPreferences sharedPreferences3 = AppPrefs.mPref;
        if (sharedPreferences3 == null) {
            b_2.E("mPref");
            throw null;
        }
        // One-time migration of a stored boolean into a string key. true maps to SHOW_WHEN_LOCKED
        // and false to ALWAYS_SHOW. The old key is removed only after the new one is written, so
        // this branch is not taken again.
        if (sharedPreferences3.contains("j534l5kj34l5kj2l10")) {
            SharedPreferences sharedPreferences4 = AppPrefs.mPref;
            if (sharedPreferences4 == null) {
                b_2.E("mPref");
                throw null;
            }
            LockScreenVisibility lockScreenVisibility = sharedPreferences4.getBoolean("j534l5kj34l5kj2l10", false)
                    ? LockScreenVisibility.SHOW_WHEN_LOCKED
                    : LockScreenVisibility.ALWAYS_SHOW;
            SharedPreferences sharedPreferences5 = AppPrefs.mPref;
            if (sharedPreferences5 == null) {
                b_2.E("mPref");
                throw null;
            }
            SharedPreferences.Editor edit = sharedPreferences5.edit();
            edit.putString("2454545jkl2j5l43jk543", lockScreenVisibility.key);
            edit.apply();
            SharedPreferences sharedPreferences6 = AppPrefs.mPref;
            if (sharedPreferences6 == null) {
                b_2.E("mPref");
                throw null;
            }
            SharedPreferences.Editor edit2 = sharedPreferences6.edit();
            edit2.remove("j534l5kj34l5kj2l10");
            edit2.apply();
        }
        SharedPreferences sharedPreferences7 = AppPrefs.mPref;
        if (sharedPreferences7 == null) {
            b_2.E("mPref");
            throw null;
        }
        // Runs on every start while this key reads 0 or is absent. Nothing here changes it, so the
        // write of 7 repeats.
        if (sharedPreferences7.getInt("lkjsdflsjl45j3l56jh34", 0) == 0) {
            SharedPreferences sharedPreferences8 = AppPrefs.mPref;
            if (sharedPreferences8 == null) {
                b_2.E("mPref");
                throw null;
            }
            SharedPreferences.Editor edit3 = sharedPreferences8.edit();
            edit3.putInt("63546lk35j6lk56po", 7);
            edit3.apply();
        }
        // Ad setup failures are printed and passed to c_2.a().b, never rethrown.
        try {
            MobileAds.a(new r_2(-1, -1, null, new ArrayList(), q_2.DEFAULT));
            j2_2.e().f(this, null);
            // Ad-free users skip all ad loading and the app open manager.
            if (!AppPrefs.isAdFree()) {
                MotionHelper.application = this;
                // logTag holds the same ad unit string that rs.a receives below.
                MotionHelper.logTag = "ca-app-pub-0000000000000000/0000000000";
                rs.a(
                        this,
                        "ca-app-pub-0000000000000000/0000000000",
                        new m4.g_2(new f_2()),
                        new RewardedLoadCallback());
                AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
                // application is set before registration. The manager is then registered twice:
                // for activity callbacks, and again through t0_2.N.K.a.
                appOpenAdManager.application = this;
                registerActivityLifecycleCallbacks(appOpenAdManager);
                t0_2.N.K.a(appOpenAdManager);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            c_2.a().b(e2);
        }
    }
}
