/*
 * Pushes one current reading onto the charging screen. It derives a watt figure from the
 * activity's last voltage, stores the current on the activity and shows both metrics. Two boolean
 * preferences then pick either a text readout or the speedometer, and watts or milliamps. Next it
 * estimates the remaining time on the IO dispatcher and sets the charging-state label. It touches
 * views before and after withContext, so it must be called from the main thread.
 */
package app.ui.charging

import android.view.View
import android.widget.TextView
import app.helpers.AppUtils
import app.helpers.BatteryMetric
import app.helpers.BatteryTimeRemaining
import app.prefs.AppPrefs
import com.prilanix.batterymeter.R
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity
import com.prilanix.batterymeter.views.speedTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class ChargingTextUpdater(private val currentMa: Int, private val activity: BatteryChargingAnimationActivity) {
    suspend fun run() {
        val ma = currentMa
        // With 2000 mA and lastVoltage 4.2, this gives 2000 × 4.2 / 1000 = "8.40 W". The default
        // locale decides the decimal separator.
        val powerText = String.format("%.2f W", ma * activity.lastVoltage / 1000)
        val ampereText = "$ma mA"

        activity.chargeCurrent = ma
        activity.showMetric(ampereText, BatteryMetric.AMPERES)
        activity.showMetric(powerText, BatteryMetric.POWER_WATTS)

        val binding = activity.viewBinding
        // Both preferences default to true. The first selects text mode, which leaves the
        // speedometer untouched; the second picks watts over milliamps in either mode.
        if (AppPrefs.mPref.getBoolean("jfdslkgjsl34ltkj4j534k", true)) {
            if (AppPrefs.mPref.getBoolean("654ljk56l546jlk546l", true)) {
                binding?.percentText?.text = powerText
            } else {
                binding?.percentText?.text = ampereText
            }
        } else {
            if (AppPrefs.mPref.getBoolean("654ljk56l546jlk546l", true)) {
                val watts = ma * activity.lastVoltage / 1000.0
                // The speedometer works in hundredths of a watt: 8.4 W moves it to 840, and the
                // maximum is scaled by 100 to match.
                binding?.speedometer?.setMaxSpeed(AppUtils.updateMaxPowerLimit(watts) * 100)
                binding?.speedometer?.let { it.speedTo((watts * 100).toInt(), 500, decimalPlaces = 2) }
                binding?.speedometer?.setMetricText("W")
            } else {
                binding?.speedometer?.setMaxSpeed(AppUtils.updateMaxSpeedLimit(ma))
                binding?.speedometer?.let { it.speedTo(ma, 500) }
                binding?.speedometer?.setMetricText("mA")
            }
        }

        val timeRemaining = withContext(Dispatchers.IO) {
            BatteryTimeRemaining(activity)()
        }
        // The estimate is divided by 60 and rounded, with halves rounded up: 150 becomes 2.5 and
        // then 3.
        val minutes = (timeRemaining / 60).roundToInt()
        activity.showMetric("$minutes min", BatteryMetric.ESTIMATED_TIME)

        val powerView = activity.viewBinding?.fastCharging
        // This uses the same preference as text mode: in text mode the fast-charging view is
        // hidden, otherwise its label is set.
        if (AppPrefs.mPref.getBoolean("jfdslkgjsl34ltkj4j534k", true)) {
            powerView?.visibility = View.GONE
        } else {
            // The threshold is strict, so exactly 1500 mA counts as normal charging.
            val isFastCharging = activity.chargeCurrent > 1500
            val textView = activity.findViewById<TextView>(R.id.tvFastCharging)!!
            when {
                // A full charge is checked first, so it wins over fast charging. The comparison
                // needs chargePercent to be exactly 100.
                activity.chargePercent == 100f -> textView.text = activity.getString(R.string.charged_caps)
                isFastCharging -> textView.text = activity.getString(R.string.fast_charging)
                else -> textView.text = activity.getString(R.string.charging)
            }
        }
    }
}
