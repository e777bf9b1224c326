/*
 * Waits for a preference-defined number of seconds, then hides the charging screen's overlay views
 * and sets the window brightness to zero. Brightness only changes when the attributes are assigned
 * back to the window. Since it touches views and the window, it must be resumed on the main
 * thread.
 */
package app.ui.charging

import android.view.View
import app.prefs.AppPrefs
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity

class HideChargingViewsCoroutine(private val activity: BatteryChargingAnimationActivity) {
    suspend fun run() {
        // stored as a string holding seconds
        val hideTime = AppPrefs.mPref
            .getString("jl24kj54l25435jjv", "-1")
            ?.toIntOrNull()
            ?: -1
        // "30" waits 30000 ms. A missing or unparsable value gives -1, and delay returns at once
        // for non-positive values, so the views are hidden immediately.
        kotlinx.coroutines.delay(hideTime * 1000L)

        // With no binding the views are left alone, but brightness is still set to zero below.
        activity.viewBinding?.let { binding ->
            binding.notification.visibility = View.GONE
            binding.mediaBlock.visibility = View.GONE
            binding.moreInfo.visibility = View.GONE
            binding.moreDetails.visibility = View.GONE
            binding.speedometer.visibility = View.GONE
            binding.dateClock.visibility = View.GONE
            binding.timeClock.visibility = View.GONE
            binding.bottomPercent.visibility = View.GONE
            binding.cameraIcon.visibility = View.GONE
            binding.torchIcon.visibility = View.GONE
        }

        val layoutParams = activity.window.attributes.apply {
            screenBrightness = 0.0f
        }
        activity.window.attributes = layoutParams
    }
}
