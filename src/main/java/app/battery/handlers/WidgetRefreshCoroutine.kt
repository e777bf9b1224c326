/*
 * Runs BatteryTimeRemaining with the service's application context on the IO dispatcher. The
 * caller is suspended until it finishes, and its result is returned unchanged.
 */
package app.battery.handlers

import app.helpers.BatteryTimeRemaining
import com.prilanix.batterymeter.services.BatteryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetRefreshCoroutine(private val service: BatteryService) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val ctx = service.applicationContext
        return withContext(Dispatchers.IO) {
            BatteryTimeRemaining(ctx).invoke()
        }
    }
}
