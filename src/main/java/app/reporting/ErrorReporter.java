package app.reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** The app's one error reporter: hands caught exceptions to Crashlytics. */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
