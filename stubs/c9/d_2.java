package c9;

/** Stand-in for Firebase Sessions' SessionSubscriber.Name. */
public enum d_2 {
    CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
}
