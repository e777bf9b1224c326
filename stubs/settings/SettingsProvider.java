package settings;

/** Stand-in for Crashlytics' SettingsProvider (no member is called). */
public interface SettingsProvider {
}
