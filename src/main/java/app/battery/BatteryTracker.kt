/*
 * Estimates full battery charge from BatteryManager's charge counter and capacity percent, adds it
 * to a running sum and count kept in AppPrefs, and derives a rounded average. Only the first
 * samples are stored; after that the saved average is reused. The result goes to BatteryInfoUpdate
 * on the main dispatcher.
 */
package app.battery

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs

object BatteryTracker {
    suspend fun track(fragment: DetailsFragment, batteryIntent: Intent) {
        val manager = fragment.context?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        val chargeCounter = manager?.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) ?: 0L
        val capacityPercent = (manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0).toLong()
        // A zero capacity gives 0 instead of dividing by zero; for example, a charge counter of 3000
        // at 60% gives 5000.
        val fullCharge = if (capacityPercent != 0L) chargeCounter * 100 / capacityPercent else 0L

        val average: Long
        // Once more than 25 samples exist, the current reading is not stored, and only the saved
        // totals are averaged.
        if (AppPrefs.sampleCount() > 25) {
            val avg = AppPrefs.sampleSum() / AppPrefs.sampleCount()
            // Integer division truncates and then rescales: an average of 4523456 becomes 45, then
            // 4500.
            average = avg / 100000 * 100
        } else {
            val sum = AppPrefs.sampleSum() + fullCharge
            val sumEditor = AppPrefs.mPref.edit()
            sumEditor.putLong("ff65ff4sss15sss", sum)
            sumEditor.apply()
            val count = AppPrefs.sampleCount() + 1
            val countEditor = AppPrefs.mPref.edit()
            countEditor.putInt("frj1kjf1ddd2h1cxb", count)
            countEditor.apply()
            val avg = AppPrefs.sampleSum() / AppPrefs.sampleCount()
            average = avg / 100000 * 100
        }

        withContext(Dispatchers.Main) {
            BatteryInfoUpdate(batteryIntent, fragment, average, null).invoke(this, null)
        }
    }
}
