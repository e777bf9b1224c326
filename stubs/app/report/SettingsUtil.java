package app.report;

/** Stand-in for a Crashlytics settings interface the merged RequestHandler implements (no members). */
public interface SettingsUtil {
}
