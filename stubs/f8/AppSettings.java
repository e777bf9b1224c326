package f8;

/** Stand-in for Crashlytics' Settings. */
public final class AppSettings {
}
