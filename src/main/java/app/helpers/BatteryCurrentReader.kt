/*
 * Reads the battery's current-now property, flips its sign to agree with the charging state,
 * scales oversized readings down by thousands, and doubles the result when a stored boolean
 * preference is set.
 */
package app.helpers

import android.content.Context
import android.os.BatteryManager
import app.prefs.AppPrefs

class BatteryCurrentReader(
    private val context: Context
) {
    operator fun invoke(): Int {
        val batteryManager =
            context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        var current =
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        // Aligns the sign of the current with the charging state.
        if ((AppUtils.isCharging(context) && current < 0) || (!AppUtils.isCharging(context) && current > 0)) {
            current = -current
        }
        // Repeats until the magnitude is at most 10000, so 1,500,000 becomes 1500.
        while (Math.abs(current) > 10000) {
            current /= 1000
        }
        return if (AppPrefs.mPref.getBoolean("6jl46j4lj54l5k34", false)) current * 2 else current
    }
}
