package f8;

/** Stand-in for Crashlytics' SettingsRequest: what the settings call tells about the app. */
public final class AppInfo {
    public String googleAppId;
    public String deviceModel;
    public String osBuildVersion;
    public String osDisplayVersion;
    public Object installationIdProvider;
    public String buildVersion;
    public String displayVersion;
    public int source;
    public String instanceId;
}
