package connector;

/** Stand-in for Crashlytics' analytics connector type. */
public interface EventConnector {
}
