package z7;

/** Stand-in for Crashlytics' IdManager: gives the installation id. */
public final class InstallationId {
    public final Ids ids;

    /**
     * Fixed id, never fetched like Crashlytics' IdManager.
     */
    public InstallationId(String installationId) {
        this.ids = new Ids(installationId);
    }

    public Ids getIds() {
        return ids;
    }

    public static final class Ids {
        public final String installationId;

        public Ids(String installationId) {
            this.installationId = installationId;
        }
    }
}
