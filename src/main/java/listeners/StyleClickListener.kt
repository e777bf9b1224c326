package listeners

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.Preference
import app.model.SpeedometerData
import app.prefs.AppPrefs
import com.prilanix.batterymeter.views.ClockStylePreference
import com.prilanix.batterymeter.views.SpeedometerColorPreference

/**
 * A tile of the clock font (mode 0) or dial colour (mode 1) picker: stores the tile's index under
 * the preference's key and redraws the row; a locked pro tile opens the upgrade sheet instead.
 */
class StyleClickListener(
    private val item: SpeedometerData,
    private val preference: Preference,
    private val index: Int,
    private val prefs: SharedPreferences,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item.premium && !AppPrefs.isPremium() && !AppPrefs.isFeatureUnlocked(item.purchaseId)) {
            val intent = Intent("open_purchase_bottom_sheet").putExtra("afa9fk6las6fl7kj4l5k342342", item)
            LocalBroadcastManager.getInstance(v.context).sendBroadcast(intent)
            return
        }
        prefs.edit().putInt(preference.key, index).apply()
        when (mode) {
            0 -> (preference as ClockStylePreference).notifyChanged()
            else -> (preference as SpeedometerColorPreference).notifyChanged()
        }
    }
}
