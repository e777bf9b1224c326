/*
 * Shifts the whole charging layout by a small random offset once a minute while the scope stays
 * active. The running offset is kept in the activity's jitter fields and applied as translation on
 * the root view. A step that would push either axis past 20dp is dropped for that minute. Since it
 * writes view properties, it must run on the main thread.
 */
package app.ui.charging

import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.random.Random

class JitterAnimationCoroutine(private val activity: BatteryChargingAnimationActivity) {
    // every minute, moves the content by a small random offset while staying within 20dp of its origin
    suspend fun run(scope: CoroutineScope) {
        // An inactive scope returns here without waiting the first minute.
        if (!scope.isActive) return
        kotlinx.coroutines.delay(60000)
        while (true) {
            val maxJitterX = app.helpers.AppUtils.dpToPx(12)
            val maxJitterY = app.helpers.AppUtils.dpToPx(12)
            val rand = Random.Default
            // nextInt(bound) returns 0 to bound minus 1, so if 12dp were 36 px this gives -18 to
            // 17, slightly favouring negative shifts.
            val jitterX = rand.nextInt(maxJitterX) - app.helpers.AppUtils.dpToPx(12) / 2
            val jitterY = rand.nextInt(maxJitterY) - app.helpers.AppUtils.dpToPx(12) / 2
            // Both axes must stay in range, otherwise neither is moved and the old offset stays.
            if (kotlin.math.abs(activity.jitterOffsetX + jitterX) <= app.helpers.AppUtils.dpToPx(20) &&
                kotlin.math.abs(activity.jitterOffsetY + jitterY) <= app.helpers.AppUtils.dpToPx(20)
            ) {
                activity.jitterOffsetX += jitterX
                activity.jitterOffsetY += jitterY
                activity.viewBinding?.root?.translationX = activity.jitterOffsetX.toFloat()
                activity.viewBinding?.root?.translationY = activity.jitterOffsetY.toFloat()
            }
            // Cancellation is also seen inside delay, which throws, so this check mainly stops an
            // inactive but uncancelled scope.
            if (!scope.isActive) break
            kotlinx.coroutines.delay(60000)
        }
    }
}
