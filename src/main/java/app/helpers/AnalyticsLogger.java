/*
 * Logs a Firebase Analytics event, optionally with one string parameter taken from a Pair. The
 * one-argument form passes 2, so no parameter is attached.
 */
package app.helpers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Pair;

public final class AnalyticsLogger {
    public static void logEvent(String eventName) {
        logEvent(eventName, null, 2);
    }

    public static void logEvent(String eventName, Pair param, int i) {
        // Bit 2 of i discards the pair: i=2 sends an empty bundle, while i=0 keeps the pair.
        if ((i & 2) != 0) {
            param = null;
        }

        // Any Exception thrown here is swallowed, including a non-String pair failing its cast.
        try {
            FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
            Bundle bundle = new Bundle();
            if (param != null) {
                String key = (String) param.getFirst();
                String value = (String) param.getSecond();

                bundle.putString(key, value);
            }

            firebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception ignored) {
        }
    }
}
