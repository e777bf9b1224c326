package app.prefs

import android.content.SharedPreferences
import app.helpers.LockScreenVisibility
import app.model.SpeedometerStyle

/**
 * The app's one preferences holder. MyApplication sets mPref to the default shared preferences;
 * Java reads it as a static field (and null-checks it), Kotlin uses it as non-null.
 */
object AppPrefs {
    lateinit var mPref: SharedPreferences

    @JvmStatic
    fun isInitialized(): Boolean = ::mPref.isInitialized

    /** Premium (no ads, every pro item): set by a one-time purchase or a subscription. */
    @JvmStatic
    fun isPremium(): Boolean =
        mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false) ||
            mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)

    /** A single pro item unlocked on its own (by a watched rewarded ad), by its purchaseId. */
    @JvmStatic
    fun isFeatureUnlocked(purchaseId: Int): Boolean = mPref.getBoolean("unlocked_$purchaseId", false)

    /** Records the unlock of one pro item, read back by isFeatureUnlocked. */
    @JvmStatic
    fun recordUnlock(purchaseId: Int) {
        mPref.edit().putBoolean("unlocked_$purchaseId", true).apply()
    }

    /** Index into AppUtils.fontOptions for the clock font. */
    @JvmStatic
    fun getFontIndex(): Int = mPref.getInt("fakfljalkfalsfk", 0)

    /** Index into AppUtils.colorOptions for the dial's fill colour. */
    @JvmStatic
    fun getColorIndex(): Int = mPref.getInt("lkjljfgsldfgjlglfksdjl", 0)

    /** The date pattern of the clocks' date line. */
    @JvmStatic
    fun getClockFormat(): String = mPref.getString("jdlfskfjdslh4i3lhl", "E, MMM d") ?: "E, MMM d"

    /** The dial style, stored as its index in AppUtils.speedometerStyles (= the enum's order). */
    @JvmStatic
    fun getSpeedometerStyle(): SpeedometerStyle =
        SpeedometerStyle.values()[mPref.getInt("s8f7g6h5j4k3l2m1n", 0)]

    /** Smaller dial text. */
    @JvmStatic
    fun isCompactLayout(): Boolean = mPref.getBoolean("compact_layout_pref", false)

    /** "Show notifications on AOD": the icons of apps with notifications. */
    @JvmStatic
    fun isNotificationEnabled(): Boolean = mPref.getBoolean("gewedsjljfdslkgjskgj", false)

    /** "Show media player controls" on the charging screen. */
    @JvmStatic
    fun isMediaEnabled(): Boolean = mPref.getBoolean("5j5l34kj534lk534", false)

    @JvmStatic
    fun sampleCount(): Int = mPref.getInt("frj1kjf1ddd2h1cxb", 0)

    @JvmStatic
    fun sampleSum(): Long = mPref.getLong("ff65ff4sss15sss", 0L)

    /** Charge limit in percent; -1 = off. */
    @JvmStatic
    fun batteryLimitPercent(): Int =
        mPref.getString("battery_charging_limit", "-1")?.toIntOrNull() ?: -1

    /** Discharge limit in percent; -1 = off. */
    @JvmStatic
    fun dischargeLimitPercent(): Int =
        mPref.getString("237842jh2jh4j24", "-1")?.toIntOrNull() ?: -1

    /** Limit alarm: 0 none, 1 charge limit, 2 discharge limit, 3 both. */
    @JvmStatic
    fun alarmMode(): Int = mPref.getString("limit_alarm_mode_pref", "0")?.toIntOrNull() ?: 0

    /** When the charging screen shows on power connected; a key of no mode is NEVER_SHOW. */
    @JvmStatic
    fun animationMode(): LockScreenVisibility {
        val key = mPref.getString("2454545jkl2j5l43jk543", "0")
        return LockScreenVisibility.values().firstOrNull { it.key == key } ?: LockScreenVisibility.NEVER_SHOW
    }
}
