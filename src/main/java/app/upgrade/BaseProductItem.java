package app.upgrade;

/**
 * Price and offer data for one store product. Only id and type are fixed at construction; the
 * other fields start empty and are filled in later.
 */
public final class BaseProductItem {
    public final String id;
    public final String type;
    public String priceString;
    public String strikeThroughPriceString;
    public String secondaryPriceString;
    public long priceMacro;
    public int discountPercent;
    public c3.o_2 productDetails;
    public String offerToken;
    public String offerTimeInDays;
    public String basePlanOfferToken;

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

        // Compares every field, including the mutable price fields. An item's equality therefore
        // changes once prices are filled in.
        return v6.b_2.b(this.id, that.id)
                && v6.b_2.b(this.type, that.type)
                && v6.b_2.b(this.priceString, that.priceString)
                && v6.b_2.b(this.strikeThroughPriceString, that.strikeThroughPriceString)
                && v6.b_2.b(this.secondaryPriceString, that.secondaryPriceString)
                && this.priceMacro == that.priceMacro
                && this.discountPercent == that.discountPercent
                && v6.b_2.b(this.productDetails, that.productDetails)
                && v6.b_2.b(this.offerToken, that.offerToken)
                && v6.b_2.b(this.offerTimeInDays, that.offerTimeInDays);
    }

    @Override
    public final int hashCode() {
        // id and type are hashed without a null check, so hashCode throws on a null id or type.
        // Nullable fields add 0.
        var result = id.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + (priceString == null ? 0 : priceString.hashCode());
        result = 31 * result + (strikeThroughPriceString == null ? 0 : strikeThroughPriceString.hashCode());
        result = 31 * result + (secondaryPriceString == null ? 0 : secondaryPriceString.hashCode());
        result = 31 * result + Long.hashCode(priceMacro);
        result = 31 * result + Integer.hashCode(discountPercent);
        // Only productDetails.a contributes to the hash, not the whole productDetails object.
        result = 31 * result + (productDetails == null ? 0 : productDetails.a.hashCode());
        result = 31 * result + (offerToken == null ? 0 : offerToken.hashCode());
        result = 31 * result + (offerTimeInDays == null ? 0 : offerTimeInDays.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // The strike-through and secondary prices are printed under the labels
        // strikeThoughPriceString and priceString2, not their field names.
        return "BaseProductItem(id=" + id + ", type=" + type + ", priceString=" + priceString + ", strikeThoughPriceString=" + strikeThroughPriceString + ", priceString2=" + secondaryPriceString + ", priceMacro=" + priceMacro + ", discountPercent=" + discountPercent + ", productDetails=" + productDetails + ", offerToken=" + offerToken + ", offerTimeInDays=" + offerTimeInDays + ")";
    }
}
