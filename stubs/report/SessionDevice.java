package report;

/** Stand-in for Crashlytics' CrashlyticsReport.Session.Device value. */
public final class SessionDevice {
}
