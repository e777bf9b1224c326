package app.executors

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/** Shutdown hook of a named executor: stops it, waiting up to 2 time units for its queued work. */
class LazyContextRunnable(private val name: String, private val executor: ExecutorService, private val unit: TimeUnit) : Runnable {
    override fun run() {
        try {
            executor.shutdown()
            if (!executor.awaitTermination(2, unit)) {
                Log.d("LazyContextRunnable", "$name did not shut down in time, stopping it")
                executor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            executor.shutdownNow()
        }
    }
}
