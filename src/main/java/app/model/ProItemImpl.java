/*
 * A ProItem that is always premium and is identified only by its purchase id.
 */
package app.model;

public final class ProItemImpl implements ProItem {
    public final int purchaseId;

    public ProItemImpl(int purchaseId) {
        this.purchaseId = purchaseId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProItemImpl)) return false;
        ProItemImpl other = (ProItemImpl) o;
        return this.purchaseId == other.purchaseId;
    }

    @Override
    public int hashCode() {
        // The constant true is mixed into the hash but never compared, so equal ids still hash
        // equally. For example, id 7 gives 1231*31+7 = 38168.
        return (Boolean.hashCode(true) * 31) + Integer.hashCode(this.purchaseId);
    }

    @Override
    public int getPurchaseId() {
        return this.purchaseId;
    }

    public String toString() {
        // isPremium=true is fixed text; there is no field behind it.
        return "ProItemImpl(isPremium=true, purchaseId=" + this.purchaseId + ")";
    }
}
