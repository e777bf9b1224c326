package time;

/** The clock a DelayedWorkTracker is built with (WorkManager 2.9's Clock; 2.8.1 has none). */
public interface TimeSource {
    long currentTimeMillis();
}
