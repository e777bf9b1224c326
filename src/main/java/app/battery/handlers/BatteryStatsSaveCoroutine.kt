package app.battery.handlers

import app.data.BatterySample
import app.storage.StateSaver
import com.prilanix.batterymeter.services.BatteryService

/** Saves the start time, start level, end time and end level of the finished charging session. */
class BatteryStatsSaveCoroutine(private val service: BatteryService) {
    /**
     * The start level is startLevel, captured on the first battery update after power was
     * connected; the end level is the latest rawLevel.
     */
    suspend operator fun invoke() {
        StateSaver.save(
            service.chargeHistoryDao.value,
            BatterySample(
                service.startTimeMillis,
                service.startLevel,
                System.currentTimeMillis(),
                service.rawLevel
            )
        )
    }
}
