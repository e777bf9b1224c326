package app.runtime;

/** Stand-in for Crashlytics' HttpRequestFactory, which the settings call needs before it builds a request. */
public final class ClientFactory {
}
