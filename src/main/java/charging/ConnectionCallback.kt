package charging

import androidx.lifecycle.lifecycleScope
import app.upgrade.PaywallFragment
import kotlinx.coroutines.launch

/** Runs once billing is connected: type 1 makes the paywall sheet query its products' prices. */
class ConnectionCallback(private val type: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        if (type == 1) {
            val fragment = target as PaywallFragment
            fragment.lifecycleScope.launch {
                fragment.querySubscriptionProducts()
                fragment.queryInAppProducts()
            }
        }
    }
}
