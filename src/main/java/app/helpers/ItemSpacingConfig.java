/*
 * An immutable set of four paddings, in pixels, that CarouselSpacingDecoration reads. Equality,
 * hashing and the text form all use all four values.
 */
package app.helpers;

public final class ItemSpacingConfig {
    public final int leftPadding;
    public final int topPadding;
    public final int rightPadding;
    public final int bottomPadding;

    public ItemSpacingConfig(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof ItemSpacingConfig)) return false;
        ItemSpacingConfig that = (ItemSpacingConfig) other;
        return leftPadding == that.leftPadding &&
                topPadding == that.topPadding &&
                rightPadding == that.rightPadding &&
                bottomPadding == that.bottomPadding;
    }

    @Override
    public final int hashCode() {
        // Example: (1, 2, 3, 4) hashes to 1, then 33, then 1026, and finally 31810.
        int result = Integer.hashCode(leftPadding);
        result = 31 * result + Integer.hashCode(topPadding);
        result = 31 * result + Integer.hashCode(rightPadding);
        result = 31 * result + Integer.hashCode(bottomPadding);
        return result;
    }

    @Override
    public final String toString() {
        // Example: (1, 2, 3, 4) prints as ItemSpacingConfig(leftPadding=1, topPadding=2,
        // rightPadding=3, bottomPadding=4).
        return "ItemSpacingConfig(leftPadding=" + leftPadding +
                ", topPadding=" + topPadding +
                ", rightPadding=" + rightPadding +
                ", bottomPadding=" + bottomPadding + ")";
    }
}
