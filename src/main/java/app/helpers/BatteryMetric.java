package app.helpers;

import com.prilanix.batterymeter.R;

/**
 * Each metric pairs a string resource for display with a fixed English label. Declaration order
 * sets ordinal().
 */
public enum BatteryMetric {
    TEMPERATURE(R.string.temp, "Temperature"),                 // Temperature of the battery
    VOLTAGE(R.string.voltage, "Voltage"),                      // Voltage of the battery
    POWER_WATTS(R.string.power, "Wattage"),                    // Power in watts
    AMPERES(R.string.current, "Ampere (current)"),             // Current in amperes
    ESTIMATED_TIME(R.string.estimate, "Estimated time");       // Estimated time

    public final String label;
    public final int resId;

    BatteryMetric(int resId, String label) {
        this.label = label;
        this.resId = resId;
    }
}
