/*
 * Adds rows to and clears the charge_history table with compiled SQL statements. Each call runs on
 * Dispatchers.IO inside its own database transaction, so callers suspend instead of blocking their
 * thread.
 */
package data

import androidx.room.RoomDatabase
import app.data.BatterySample
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

/** The charge history DAO, written by hand over the database's statements. */
class ChargeHistoryDao(private val db: RoomDatabase) {

    /**
     * The result is the new row id from executeInsert; the two levels are widened to doubles for
     * binding.
     */
    suspend fun insert(sample: BatterySample): Long = withContext(Dispatchers.IO) {
        db.runInTransaction(Callable {
            val statement = db.compileStatement(
                "INSERT INTO charge_history (startTime, startLevel, endTime, endLevel) VALUES (?, ?, ?, ?)"
            )
            statement.bindLong(1, sample.startTime)
            statement.bindDouble(2, sample.startLevel.toDouble())
            statement.bindLong(3, sample.endTime)
            statement.bindDouble(4, sample.endLevel.toDouble())
            statement.executeInsert()
        })
    }

    suspend fun deleteAll(): Int = withContext(Dispatchers.IO) {
        db.runInTransaction(Callable {
            // Returns how many rows were removed, which is zero on an empty table.
            db.compileStatement("DELETE FROM charge_history").executeUpdateDelete()
        })
    }
}
