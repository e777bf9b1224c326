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
        // A missing or unparsable value gives -1, so -1000 ms; delay returns at once for
        // non-positive times, and the views hide immediately.
        kotlinx.coroutines.delay(hideTime * 1000L)

        // With no binding the views stay, but the brightness below still drops.
        activity.viewBinding?.let { binding ->
            binding.batteryView.visibility = View.GONE
            binding.percentText.visibility = View.GONE
            binding.statusText.visibility = View.GONE
            binding.clockText.visibility = View.GONE
            binding.speedometer.visibility = View.GONE
            binding.amperesLayout.visibility = View.GONE
            binding.gaugeLabel.visibility = View.GONE
            binding.wattsLayout.visibility = View.GONE
            binding.estimatedTimeLayout.visibility = View.GONE
            binding.temperatureLayout.visibility = View.GONE
        }

        // Writing the attributes back is what applies the change; only mutating the returned
        // object does nothing.
        val layoutParams = activity.window.attributes.apply {
            screenBrightness = 0.0f
        }
        activity.window.attributes = layoutParams
    }
}
