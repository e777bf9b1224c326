package analytics;

import android.os.Bundle;

/** Stand-in for Crashlytics' AnalyticsEventReceiver: told of an app exception event. */
public interface EventReceiver {
    void logAppEvent(Bundle bundle);
}
