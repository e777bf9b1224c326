/*
 * Builds the foreground notification label from the service's cached battery state and shows it.
 * The chosen parts come from a stored string set. Each part is appended as " • value" in a fixed
 * order (percent, temperature, remaining time, wattage, current), whatever order the set holds.
 * Temperature and voltage come from the last battery intent, so they read 0 until one has arrived.
 */
package app.battery.handlers

import app.helpers.AppUtils
import app.helpers.ValueFormat
import app.prefs.AppPrefs
import com.prilanix.batterymeter.services.BatteryService

class NotificationTextCoroutine(private val service: BatteryService) {

    suspend operator fun invoke() {
        // Keys with no matching ValueFormat are dropped. A stored set of only unknown keys gives
        // no parts, and the label is just "Charging".
        val parts = AppPrefs.mPref.getStringSet("534l534lj5k43j5lkj", setOf("percent"))
            ?.mapNotNull { key -> ValueFormat.values().firstOrNull { it.key == key } }
            ?.toSet()
            ?: setOf(ValueFormat.PERCENT)
        val text = buildString {
            if (parts.contains(ValueFormat.PERCENT)) append(" • ${service.percentText}")
            if (parts.contains(ValueFormat.TEMPERATURE)) {
                // The extra is in tenths of a degree: 315 gives 31.5°C, or 31.5 * 9 / 5 + 32 =
                // 88.7°F.
                val raw = (service.lastBatteryIntent?.getIntExtra("temperature", 0) ?: 0) / 10f
                val unit = AppPrefs.mPref.getString("temperature_unit_pref", "celsius") ?: "celsius"
                val temp = when (unit) {
                    "fahrenheit" -> "%.1f°F".format(raw * 9 / 5 + 32)
                    else -> "%.1f°C".format(raw)
                }
                append(" • $temp")
            }
            if (parts.contains(ValueFormat.REMAINING_TIME)) {
                append(" • ${BatteryService.formatTimeRemaining(service)}")
            }
            if (parts.contains(ValueFormat.WATTAGE)) {
                val amps = service.currentMa ?: 0
                val volts = service.lastBatteryIntent?.getIntExtra("voltage", 0) ?: 0
                // The voltage goes through normalizeScale, is divided by 1000 and multiplied by
                // the mA value, then divided by 1000 again. A normalized 4200 at 1500 mA gives 4.2
                // * 1500 / 1000 = 6.30 W.
                val watts = "%.2f".format((AppUtils.normalizeScale(volts).toDouble() / 1000 * amps) / 1000)
                append(" • ${watts}W")
            }
            if (parts.contains(ValueFormat.AMPERES)) {
                val amps = service.currentMa ?: 0
                append(" • ${amps}mA")
            }
        }
        // The discharging label ignores the chosen parts and always shows percentText.
        val label = if (service.charging) "Charging$text" else "Discharging • ${service.percentText}"
        service.showForegroundNotification(label)
    }
}
