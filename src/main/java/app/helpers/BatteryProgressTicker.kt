/*
 * Drives a progress value held in a FloatRef that starts at the source's speed. ProgressReporter
 * runs once on the main dispatcher. Then, while the scope is active and animation is on, each pass
 * waits and runs ProgressIncrementer on the main dispatcher. Both are given the same FloatRef and
 * collector, so the loop sees whatever they change.
 */
package app.helpers

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BatteryProgressTicker(
    private val source: TimerState,
    private val animate: Boolean,
    private val collector: Function2<Any?, Any?, Any?>
) {
    suspend operator fun invoke(scopeRef: CoroutineScope) {
        val progressRef = Ref.FloatRef()
        progressRef.element = this.source.speed
        withContext(
            Dispatchers.Main,
            ProgressReporter(
                progressRef,
                collector,
                null
            ) as suspend CoroutineScope.() -> Unit
        )
        // The loop is skipped when the value is exactly 100 after the reporter ran, or when
        // animation is off.
        if (progressRef.element == 100.0f || !this.animate) return
        while (scopeRef.isActive) {
            val progress = progressRef.element
            val start = this.source.speed
            // Stops once the value reaches start + 0.99. The start is reread on every pass.
            if (!(progress < start + 0.99)) return
            // The wait grows steeply with the distance between the progress and the start value.
            val waitMillis = this.source.durationMillis +
                (Math.pow((progress - start).toDouble(), 50.0).toFloat() * 100000.0f).toLong()
            // E.g. a gap of 0.98 adds about 0.98^50 × 100000 ≈ 36,400 ms, while a gap of 0.5 adds
            // almost nothing.
            delay(waitMillis)
            withContext(
                Dispatchers.Main,
                ProgressIncrementer(
                    progressRef,
                    collector,
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
