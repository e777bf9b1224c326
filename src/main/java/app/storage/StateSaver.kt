package app.storage

import app.data.BatterySample
import data.ItemState

/** Saves a finished charging session through the charge history DAO. */
object StateSaver {
    suspend fun save(dao: ItemState, sample: BatterySample) {
        dao.insert(sample)
    }
}
