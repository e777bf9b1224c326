package app.runtime;

/** Stand-in for Mobile Ads' internal holder of the shared background executor. */
public final class ExecutorHolder {
    public static final BackgroundExecutor executor = new BackgroundExecutor();
}
