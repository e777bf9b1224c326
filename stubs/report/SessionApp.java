package report;

/** Stand-in for Crashlytics' CrashlyticsReport.Session.Application value. */
public final class SessionApp {
}
