/*
 * Tests AppPrefs against a real SharedPreferences file. setUp empties the file and injects it into
 * the static mPref, so each test starts with no flags set.
 */
package app.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs_test", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the file is already empty when the test body runs.
        // Without clear(), flags set by an earlier test in this same-named file would carry over.
        prefs.edit().clear().commit();
        AppPrefs.mPref = prefs;
    }

    @Test
    public void premiumOnlyFromEitherPurchaseFlag() {
        assertFalse(AppPrefs.isPremium());
        prefs.edit().putBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", true).commit();
        assertTrue(AppPrefs.isPremium());
        // clear() first removes the other key, so this shows that the second key alone is enough
        // for premium.
        prefs.edit().clear().putBoolean("lk32j4l23kj423lk4jlk2j4l23", true).commit();
        assertTrue(AppPrefs.isPremium());
    }

    @Test
    public void unlockOpensOnlyItsOwnItemAndNotPremium() {
        assertFalse(AppPrefs.isFeatureUnlocked(45645));
        // recordUnlock affects only the id it is given; neither another id nor isPremium changes.
        AppPrefs.recordUnlock(45645);
        assertTrue(AppPrefs.isFeatureUnlocked(45645));
        assertFalse(AppPrefs.isFeatureUnlocked(85438));
        assertFalse(AppPrefs.isPremium());
    }
}
