/*
 * Paywall event naming a PurchaseType. Two events are equal when they carry the same enum
 * constant, which is compared by identity.
 */
package app.upgrade;

public final class ToggleCardViews extends PaywallEvent {
    public final PurchaseType type;

    public ToggleCardViews(PurchaseType type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToggleCardViews)) {
            return false;
        }

        ToggleCardViews that = (ToggleCardViews) other;

        return this.type == that.type;
    }

    @Override
    public final int hashCode() {
        // type must be non-null here, because hashCode delegates directly to the enum's hash.
        return type.hashCode();
    }

    @Override
    public final String toString() {
        return "ToggleCardViews(type=" + type + ")";
    }
}
