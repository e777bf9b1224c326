package app.helpers;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AnalyticsProvider;
import lang.ValuePair;

public final class AnalyticsLogger {
    /**
     * When bit 2 of i is set, param is dropped and the event is logged with an empty bundle. No
     * other bit of i is read.
     */
    public static void logEvent(String eventName, ValuePair param, int i) {
        if ((i & 2) != 0) {
            param = null;
        }

        // Any Exception thrown while logging is swallowed, so it never reaches the caller.
        try {
            FirebaseAnalytics firebaseAnalytics = AnalyticsProvider.getAnalytics();
            Bundle bundle = new Bundle();
            if (param != null) {
                String key = (String) param.first;
                String value = (String) param.second;

                bundle.putString(key, value);
            }

            f1_2 analyticsClient = firebaseAnalytics.a;
            analyticsClient.f(new r1_2(analyticsClient, null, eventName, bundle, false));
        } catch (Exception ignored) {
        }
    }
}
