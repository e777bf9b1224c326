package app.settings

import data.ChargeHistoryDao

object ValueSubscriber {
    suspend fun subscribe(fragment: SettingsFragment) {
        // This is an unchecked cast: it throws if chargeHistoryDao.value is not a ChargeHistoryDao.
        val dao = fragment.chargeHistoryDao.value as ChargeHistoryDao
        dao.deleteAll()
    }
}
