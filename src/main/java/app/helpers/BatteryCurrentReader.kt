package app.helpers

import android.content.Context
import android.os.BatteryManager
import app.prefs.AppPrefs

class BatteryCurrentReader(
    private val context: Context
) {
    operator fun invoke(): Int {
        val mBatteryManager =
            context.getSystemService("batterymanager") as BatteryManager
        var intProperty =
            mBatteryManager.getIntProperty(2)
        // Aligns the sign of the current with the charging state.
        if ((AppUtils.isCharging(context) && intProperty < 0) || (!AppUtils.isCharging(context) && intProperty > 0)) {
            intProperty = -intProperty
        }
        // Scales the value down by 1000 until it is at most 10000, e.g. 1,500,000 becomes 1500.
        while (Math.abs(intProperty) > 10000) {
            intProperty /= 1000
        }
        // Doubled only when this preference flag is set; it defaults to false.
        return if (AppPrefs.mPref.getBoolean("6jl46j4lj54l5k34", false)) intProperty * 2 else intProperty
    }
}
