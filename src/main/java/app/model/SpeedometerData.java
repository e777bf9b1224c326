/*
 * A list entry for one speedometer option, holding its resource id, premium flag and purchase id,
 * plus mutable state for whether it is enabled and what size it is. There is no equals override,
 * so instances compare by identity.
 */
package app.model;

import java.io.Serializable;

import app.helpers.AppUtils;
import adapters.ListItem;

public class SpeedometerData implements Serializable, ProItem, ListItem {

    /**
     * Starts false and is meant to be toggled after construction.
     */
    public boolean enabled;

    public final int resId;

    public final boolean premium;

    public final int purchaseId;

    public Integer itemWidth;

    public Integer itemHeight;
    public final Integer iconMargin;

    public SpeedometerData(final int resId, final boolean premium, final int purchaseId) {
        // Computed once per instance through AppUtils.dpToPx from 3 dp.
        this.iconMargin = AppUtils.dpToPx(3);

        this.purchaseId = purchaseId;


        this.resId = resId;
        this.premium = premium;

        // Sizes start unset. Callers must handle null until they assign values.
        this.itemWidth = null;
        this.itemHeight = null;


    }


    public int getResId() {
        return resId;
    }

    public boolean isPremium() {
        return premium;
    }

    @Override
    public int getPurchaseId() {
        return purchaseId;
    }
}
