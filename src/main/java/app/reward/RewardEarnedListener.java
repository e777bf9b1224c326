package app.reward;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.model.ProItem;
import app.prefs.AppPrefs;

/** Reward of a watched rewarded ad: type 1 unlocks the one pro item the sheet was opened for. */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final int type;
    public final ProItem item;

    public RewardEarnedListener(int type, ProItem item) {
        this.type = type;
        this.item = item;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        if (type == 1) {
            AppPrefs.recordUnlock(item.getPurchaseId());
        }
    }
}
