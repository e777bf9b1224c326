package callbacks

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.battery.BatteryTracker
import app.battery.DetailsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer function of a page. Kind 3: a battery Intent for DetailsFragment, turned into the
 * details grid by BatteryTracker off the main thread, in the fragment's view scope.
 */
class StateFunction(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 3 && value is Intent) {
            val fragment = target as DetailsFragment
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                BatteryTracker.track(fragment, value)
            }
        }
    }
}
