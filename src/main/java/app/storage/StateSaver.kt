package app.storage

import app.data.BatterySample
import data.ChargeHistoryDao

/** Saves a finished charging session through the charge history DAO. */
object StateSaver {
    suspend fun save(dao: ChargeHistoryDao, sample: BatterySample) {
        dao.insert(sample)
    }
}
