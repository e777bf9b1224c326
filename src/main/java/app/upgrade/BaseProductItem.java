/*
 * Holds one billable product as a mutable record: an id and type fixed at construction, plus price
 * texts, a price amount, a discount percentage, the Play Billing ProductDetails and offer data
 * that are filled in afterwards. equals, hashCode and toString give it value semantics over the
 * listed fields, so two distinct objects with the same content compare equal and hash alike.
 */
package app.upgrade;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

public final class BaseProductItem {
    public final String id;
    public final String type;
    public String priceString;
    public String strikeThroughPriceString;
    public String secondaryPriceString;
    public long priceMacro;
    public int discountPercent;
    public ProductDetails productDetails;
    public String offerToken;
    public String offerTimeInDays;
    public String basePlanOfferToken;

    /**
     * Only id and type come from the caller. Every pricing field starts empty (null, or 0 for
     * priceMacro and discountPercent) until billing data is assigned.
     */
    public BaseProductItem(String id, String type) {
        this.id = id;
        this.type = type;
        priceString = null;
        strikeThroughPriceString = null;
        secondaryPriceString = null;
        priceMacro = 0L;
        discountPercent = 0;
        productDetails = null;
        offerToken = null;
        offerTimeInDays = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaseProductItem)) {
            return false;
        }

        BaseProductItem that = (BaseProductItem) other;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so price
        // fields left unset on both sides still match. The two primitive fields are compared with
        // ==.
        return Intrinsics.areEqual(this.id, that.id)
                && Intrinsics.areEqual(this.type, that.type)
                && Intrinsics.areEqual(this.priceString, that.priceString)
                && Intrinsics.areEqual(this.strikeThroughPriceString, that.strikeThroughPriceString)
                && Intrinsics.areEqual(this.secondaryPriceString, that.secondaryPriceString)
                && this.priceMacro == that.priceMacro
                && this.discountPercent == that.discountPercent
                && Intrinsics.areEqual(this.productDetails, that.productDetails)
                && Intrinsics.areEqual(this.offerToken, that.offerToken)
                && Intrinsics.areEqual(this.offerTimeInDays, that.offerTimeInDays);
    }

    @Override
    public final int hashCode() {
        // id and type are hashed without a null check, so both must be non-null before hashCode is
        // called. Each nullable field adds 0 when it is null.
        var result = id.hashCode();
        // Each step multiplies the running hash by 31 and adds the next field, so the order of the
        // fields changes the result.
        result = 31 * result + type.hashCode();
        result = 31 * result + (priceString == null ? 0 : priceString.hashCode());
        result = 31 * result + (strikeThroughPriceString == null ? 0 : strikeThroughPriceString.hashCode());
        result = 31 * result + (secondaryPriceString == null ? 0 : secondaryPriceString.hashCode());
        result = 31 * result + Long.hashCode(priceMacro);
        result = 31 * result + Integer.hashCode(discountPercent);
        result = 31 * result + (productDetails == null ? 0 : productDetails.hashCode());
        result = 31 * result + (offerToken == null ? 0 : offerToken.hashCode());
        result = 31 * result + (offerTimeInDays == null ? 0 : offerTimeInDays.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "BaseProductItem(id=" + id + ", type=" + type + ", priceString=" + priceString + ", strikeThoughPriceString=" + strikeThroughPriceString + ", priceString2=" + secondaryPriceString + ", priceMacro=" + priceMacro + ", discountPercent=" + discountPercent + ", productDetails=" + productDetails + ", offerToken=" + offerToken + ", offerTimeInDays=" + offerTimeInDays + ")";
    }
}
