package report;

/** Stand-in for Crashlytics' CrashlyticsReport.Session.OperatingSystem value. */
public final class SessionOs {
}
