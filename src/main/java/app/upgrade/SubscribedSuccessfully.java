/*
 * Paywall event carrying a single boolean, isSubscription. Equality and the hash depend only on
 * that flag, so any two events with the same value are interchangeable.
 */
package app.upgrade;

public final class SubscribedSuccessfully extends PaywallEvent {
    public final boolean isSubscription;

    public SubscribedSuccessfully(boolean isSubscription) {
        this.isSubscription = isSubscription;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscribedSuccessfully)) {
            return false;
        }

        SubscribedSuccessfully that = (SubscribedSuccessfully) other;

        return this.isSubscription == that.isSubscription;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isSubscription);
    }

    @Override
    public final String toString() {
        return "SubscribedSuccessfully(isSubscription=" + isSubscription + ")";
    }
}
