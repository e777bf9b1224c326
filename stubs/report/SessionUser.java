package report;

/** Stand-in for Crashlytics' CrashlyticsReport.Session.User value. */
public final class SessionUser {
}
