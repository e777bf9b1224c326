/*
 * Serializable pair of a flag for whether a rewarded video should be offered and the ProItem it
 * would unlock. PaywallFragment keeps it in initModel, and the rewarded-ad click path reads
 * unlockItem from it. Equality and hashing cover both fields.
 */
package app.upgrade;

import app.model.ProItem;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class InitModel implements Serializable {
    public final boolean shouldShowRewardedVideo;
    public final ProItem unlockItem;

    public InitModel(boolean shouldShowRewardedVideo, ProItem unlockItem) {
        this.shouldShowRewardedVideo = shouldShowRewardedVideo;
        this.unlockItem = unlockItem;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitModel)) {
            return false;
        }

        InitModel that = (InitModel) other;

        return this.shouldShowRewardedVideo == that.shouldShowRewardedVideo
                && Intrinsics.areEqual(this.unlockItem, that.unlockItem);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. A null unlockItem adds 0 after
        // the multiply by 31.
        var result = Boolean.hashCode(shouldShowRewardedVideo);
        result = 31 * result + (unlockItem == null ? 0 : unlockItem.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "InitModel(shouldShowRewardedVideo=" + shouldShowRewardedVideo + ", unlockItem=" + unlockItem + ")";
    }
}
