package future;

/** Stand-in for Mobile Ads' internal ListenableFuture type. */
public interface PendingValue {
}
