package timing

import android.os.SystemClock

/** Time passed since the process first used the timer, within one day. */
class ElapsedTimer {
    private val startedAt = SystemClock.elapsedRealtime()

    fun elapsed(): Long = (SystemClock.elapsedRealtime() - startedAt) % 86400000L

    companion object {
        @JvmStatic
        val instance = ElapsedTimer()
    }
}
