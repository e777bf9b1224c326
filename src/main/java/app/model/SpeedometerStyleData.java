/*
 * Attaches a SpeedometerStyle to the data of its parent and adds value equality. The constructor
 * passes the same values to the parent and to this class's own fields. Because the getters, equals
 * and hashCode read only this class's copies, both copies must stay equal for the two views to
 * agree.
 */
package app.model;

public final class SpeedometerStyleData extends SpeedometerData {
    public final SpeedometerStyle speedometerStyle;

    /**
     * resId and purchaseId hide the parent's fields of the same name. Direct field access through
     * a SpeedometerData reference reads the parent's copy.
     */
    public final int resId;
    public final boolean isPremium;
    public final int purchaseId;

    public SpeedometerStyleData(SpeedometerStyle speedometerStyle, int resId, boolean premium, int purchaseId) {
        super(resId, premium, purchaseId);

        this.speedometerStyle = speedometerStyle;
        this.resId = resId;
        this.isPremium = premium;
        this.purchaseId = purchaseId;
    }


    /**
     * This overrides the parent getter, so even callers holding a SpeedometerData see this class's
     * resId.
     */
    public int getResId() {
        return resId;
    }


    /**
     * This overrides the parent's isPremium and returns this class's isPremium field, not the
     * parent's premium.
     */
    public boolean isPremium() {
        return isPremium;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpeedometerStyleData)) return false;
        SpeedometerStyleData other = (SpeedometerStyleData) o;
        // The inherited enabled, itemWidth and itemHeight never affect equality or the hash.
        if (this.speedometerStyle != other.speedometerStyle) return false;
        if (this.resId != other.resId) return false;
        if (this.isPremium != other.isPremium) return false;
        if (this.purchaseId != other.purchaseId) return false;
        return true;
    }

    @Override
    public int hashCode() {

        // Enum hashCode is identity-based, so this hash can differ between runs and must not be
        // stored. For example, with a style hash of 1, resId 2, premium false (1237) and purchase
        // id 3, the result is ((1*31+2)*31+1237)*31+3 = 70063.
        return (((((this.speedometerStyle.hashCode() * 31) + Integer.hashCode(this.resId)) * 31) + Boolean.hashCode(this.isPremium)) * 31) + Integer.hashCode(this.purchaseId);
    }

    @Override
    public int getPurchaseId() {
        return this.purchaseId;
    }

    public String toString() {
        return "SpeedometerStyleData(speedometerStyle=" + this.speedometerStyle + ", resId=" + this.resId + ", isPremium=" + this.isPremium + ", purchaseId=" + this.purchaseId + ")";
    }
}
