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
            // The reader runs on the IO dispatcher, while the notify task is posted to Main, where
            // it touches UI state.
            val level = withContext(Dispatchers.IO) {
                BatteryCurrentReader(service).invoke()
            }
            val voltage = app.helpers.AppUtils.updateMaxSpeedLimit(level)
            service.chargingCurrent = level
            service.chargingVoltage = voltage
            withContext(Dispatchers.Main) {
                LevelNotifyTask(service, level, voltage).run()
            }
            // One reading per second; the loop ends once the scope is no longer active.
            delay(1000)
            if (!scope.isActive) break
        }
    }
}
