package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One finished charging session, a row of charge_history. Levels are in percent. */
@Entity(tableName = "charge_history")
data class BatterySample(
    val startTime: Long,
    val startLevel: Float,
    val endTime: Long,
    val endLevel: Float,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
