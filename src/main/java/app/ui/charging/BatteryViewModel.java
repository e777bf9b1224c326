package app.ui.charging;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.UUID;

import app.prefs.AppPrefs;

/**
 * Activity-scoped state of the main screen: the latest battery Intent (fed by MainActivity, read by
 * DetailsFragment), the purchase grace check and the rating-card flag.
 */
public final class BatteryViewModel extends ViewModel {
    /**
     * A purchase not confirmed by the store for this long counts as expired.
     */
    public static final long PURCHASE_GRACE_MILLIS = 3L * 24 * 60 * 60 * 1000;

    public final BatteryInfo batteryInfo = new BatteryInfo();
    public final LiveData<Intent> liveData = batteryInfo;

    private final String collapsibleRequestId = UUID.randomUUID().toString();

    /**
     * One id per model, so the collapsible banner keeps its request across reloads of the screen.
     */
    public String getCollapsibleRequestId() {
        return collapsibleRequestId;
    }

    /**
     * True when the last confirmed purchase (stored at each successful check) is older than the
     * grace period, or was never stored.
     */
    public boolean isPurchaseExpired(String type) {
        long lastConfirmed = AppPrefs.mPref.getLong("lkjsf78dghlsfd76jhsj6dlgkh", 0L);
        return System.currentTimeMillis() - lastConfirmed > PURCHASE_GRACE_MILLIS;
    }

    /**
     * The rating card was answered (rated or dismissed): it is not shown again.
     */
    public static void onRatingHandled() {
        AppPrefs.mPref.edit().putBoolean("sdfghjkjhgfd4567876543fghfhf", true).apply();
    }

    /**
     * The battery Intent, set on the main thread.
     */
    public static final class BatteryInfo extends MutableLiveData<Intent> {
        public void update(Intent intent) {
            setValue(intent);
        }
    }
}
