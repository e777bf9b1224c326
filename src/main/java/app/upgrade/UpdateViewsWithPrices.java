/*
 * Stateless paywall event shared through INSTANCE. equals returns true for any
 * UpdateViewsWithPrices, and hashCode returns one fixed constant, so every instance behaves as the
 * same value in sets and maps.
 */
package app.upgrade;

public final class UpdateViewsWithPrices extends PaywallEvent {
    public static final UpdateViewsWithPrices INSTANCE = new UpdateViewsWithPrices();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateViewsWithPrices)) return false;

        UpdateViewsWithPrices that = (UpdateViewsWithPrices) other;

        return true;
    }

    @Override
    public final int hashCode() {
        return -211888874;
    }

    @Override
    public final String toString() {
        return "UpdateViewsWithPrices";
    }
}
