/*
 * Estimates the seconds until the battery is full. It uses the platform estimate when one is
 * available. Otherwise it divides the missing percentage of a full capacity, derived from the
 * charge counter, by the current read from BatteryCurrentReader. It returns 0 when that current is
 * not positive.
 */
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
        val batteryManager =
            context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Needs API 28. A platform result of -1 or 0 falls through to the computation below. Any
        // other value is in milliseconds and becomes seconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && batteryManager.computeChargeTimeRemaining() != -1L &&
            batteryManager.computeChargeTimeRemaining() != 0L
        ) {
            return batteryManager.computeChargeTimeRemaining().toDouble() / 1000.0
        }
        val currentMa = withContext(Dispatchers.IO) {
            BatteryCurrentReader(
                context
            ).invoke()
        }
        val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            .toDouble()
        // The charge counter is in µAh; e.g. 2,000,000 µAh at 50% scales to 4000 mAh full.
        var chargeCounter = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        val capacityPercent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // A zero capacity percentage makes the full capacity 0, so the result becomes 0.
        if (capacityPercent != 0) {
            chargeCounter = chargeCounter * 100 / capacityPercent
        } else {
            chargeCounter = 0
        }
        val fullCapacity = chargeCounter / 1000
        return if (currentMa > 0) {
            // E.g. level 50, 4000 mAh full and 1000 mA give 50 × 4000 / 100 / 1000 = 2 hours,
            // which times 3600 is 7200 seconds.
            60.0 * (((100.0 - level) * fullCapacity.toDouble() / 100.0 / currentMa.toDouble()) * 60.0)
        } else {
            0.0
        }
    }
}
