/*
 * Waits for the given number of milliseconds, then dims the window to 1% brightness. The window
 * only applies the change once the changed attributes are assigned back to it.
 */
package app.ui.charging

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity

class DimBrightnessCoroutine(private val delayMillis: Int, private val activity: BatteryChargingAnimationActivity) {
    suspend fun run() {
        kotlinx.coroutines.delay(delayMillis.toLong())
        val layoutParams = activity.window.attributes.apply {
            screenBrightness = 0.01f
        }
        activity.window.attributes = layoutParams
    }
}
