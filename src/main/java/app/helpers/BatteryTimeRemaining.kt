package app.helpers

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatteryTimeRemaining(
    private val context: Context
) {
    suspend operator fun invoke(): Double {
        val mBatteryManager =
            context.getSystemService("batterymanager") as BatteryManager
        // On API 28+, the platform estimate in milliseconds is used unless it is -1 (unknown) or
        // 0; the result is in seconds.
        if (Build.VERSION.SDK_INT >= 28 && mBatteryManager.computeChargeTimeRemaining() != -1
            .toLong() && mBatteryManager.computeChargeTimeRemaining() != 0.toLong()
        ) {
            return mBatteryManager.computeChargeTimeRemaining().toDouble() / 1000.0
        }
        val intValue = withContext(Dispatchers.IO) {
            BatteryCurrentReader(
                context
            ).invoke()
        }.toInt()
        val level = mBatteryManager.getIntProperty(4)
            .toDouble()
        // Property 1 is the charge counter in µAh and property 4 the percent level; e.g. 2,000,000
        // µAh at 50% scales to 4000 mAh full.
        var longProperty = mBatteryManager.getLongProperty(1)
        val intProperty = mBatteryManager.getIntProperty(4)
        if (intProperty != 0) {
            longProperty = longProperty * 100 / intProperty
        } else {
            longProperty = 0
        }
        val fullCapacity = (longProperty / 1000).toLong()
        // Seconds to full: with level 50, 4000 mAh and 1000 mA, 50 × 4000 / 100 / 1000 = 2 h, or
        // 7200 s; zero or negative current gives 0.
        return if (intValue > 0) {
            val percent = 100.0
            val sixty = 60.0
            sixty * (((percent - level) * (fullCapacity).toDouble() / percent / intValue.toDouble()) * sixty)
        } else {
            0.0
        }
    }
}
