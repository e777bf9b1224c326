package app.helpers;

import com.google.android.gms.internal.ads.no1;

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

    public static final no1 companion = new no1(15, 0);
}
