package crash;

import java.util.concurrent.Callable;
import settings.SettingsProvider;

/** Stand-in for the crash-time callable of Crashlytics' CrashlyticsController.handleUncaughtException. */
public final class SettingsContext implements Callable<Object> {
    public final ConfigLoader controller;
    public boolean reportingEnabled;

    public SettingsContext(ConfigLoader controller, long timestampMillis, Throwable exception, Thread thread, SettingsProvider settingsProvider) {
        this.controller = controller;
    }

    @Override
    public Object call() {
        // Returns null and writes nothing, unlike Crashlytics' crash callable.
        return null;
    }
}
