package app.helpers;

public enum ValueFormat {

    PERCENT("percent"),                                  // Battery percentage
    TEMPERATURE("temperature"),                             // Temperature
    REMAINING_TIME("remaining_time"),                       // Remaining time
    WATTAGE("wattage"),                                     // Power in watts
    AMPERES("amperes");                     // Current in amperes

    /**
     * A lowercase key for each format, different for every constant.
     */
    public final String key;

    ValueFormat(String key) {
        this.key = key;
    }
}
