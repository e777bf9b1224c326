package w7;

import android.util.Log;

/** Stand-in for Crashlytics' Logger on the "FirebaseCrashlytics" tag. */
public final class SettingsLogger {
    public boolean isLoggable(int level) {
        return Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void debug(String message) {
        if (isLoggable(Log.DEBUG)) Log.d("FirebaseCrashlytics", message);
    }

    public void error(String message, Throwable t) {
        if (isLoggable(Log.ERROR)) Log.e("FirebaseCrashlytics", message, t);
    }
}
