package crash;

import java.util.concurrent.Callable;
import settings.SettingsProvider;

/** Stand-in for the crash-time callable of Crashlytics' CrashlyticsController.handleUncaughtException. */
public final class SettingsContext implements Callable<Object> {
    public final ConfigLoader controller;
    public final long timestampMillis;
    public final Throwable exception;
    public final Thread thread;
    public final SettingsProvider settingsProvider;
    public boolean reportingEnabled;

    public SettingsContext(ConfigLoader controller, long timestampMillis, Throwable exception, Thread thread, SettingsProvider settingsProvider) {
        this.controller = controller;
        this.timestampMillis = timestampMillis;
        this.exception = exception;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object call() {
        return null;
    }
}
