/*
 * Polls the battery current about once a second for as long as the given scope stays active. Each
 * reading is taken on the IO dispatcher and stored on the service together with a scale maximum
 * derived from it. The notification update then runs on the main thread.
 */
package app.battery.handlers

import com.prilanix.batterymeter.services.BatteryService
import app.helpers.BatteryCurrentReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BatteryPollCoroutine(private val service: BatteryService) {
    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return
        while (true) {
            val current = withContext(Dispatchers.IO) {
                BatteryCurrentReader(service).invoke()
            }
            val scaleMax = app.helpers.AppUtils.updateMaxSpeedLimit(current)
            service.currentMa = current
            service.currentScaleMax = scaleMax
            withContext(Dispatchers.Main) {
                CurrentNotifyTask(service, current, scaleMax).run()
            }
            delay(1000)
            // This check runs only after the one-second delay, so an inactive scope still ends
            // with one full read and update cycle.
            if (!scope.isActive) break
        }
    }
}
