package com.prilanix.batterymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.AppPrefs;

/** The manifest's application sets up prefs, night mode, the lock-screen migration and the what's-new counter. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startSetsPrefsNightModeMigrationAndWhatsNewCounter() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("night_mode_pref", "2").putBoolean("j534l5kj34l5kj2l10", true).commit();
        AppPrefs.mPref = prefs;

        app.onCreate();

        assertSame(prefs, AppPrefs.mPref);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The old boolean moved to the visibility key: true means SHOW_WHEN_LOCKED ("1").
        assertEquals("1", prefs.getString("2454545jkl2j5l43jk543", null));
        assertFalse(prefs.contains("j534l5kj34l5kj2l10"));
        // A fresh install (no resumes yet) counts as having seen this version's what's new.
        assertEquals(7, prefs.getInt("63546lk35j6lk56po", -1));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
