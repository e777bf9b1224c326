package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import app.model.ProItem
import app.upgrade.InitModel
import app.upgrade.PaywallFragment
import com.prilanix.batterymeter.ui.activities.MainActivity

/**
 * Local broadcast "open_purchase_bottom_sheet" (sent by the style settings for a locked item):
 * opens the upgrade sheet for that item while the activity is started.
 */
class ViewModelReceiver(private val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "open_purchase_bottom_sheet") return
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val item = intent.getSerializableExtra("afa9fk6las6fl7kj4l5k342342") as? ProItem
        PaywallFragment.newInstance(InitModel(true, item))
            .show(activity.supportFragmentManager, "UpgradeBottomSheetDialog")
    }
}
