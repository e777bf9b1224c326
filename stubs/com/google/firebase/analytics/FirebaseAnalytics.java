// Stand-in for Firebase Analytics' FirebaseAnalytics (firebase-analytics), which no registry here
// serves: logged events go to the log (tag "FirebaseAnalytics") and nowhere else.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    /** Made once, by the Firebase.analytics extension. */
    public FirebaseAnalytics() {}

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
