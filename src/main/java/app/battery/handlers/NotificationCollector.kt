/*
 * Gathers one icon entry for each app that has active notifications, skipping packages whose names
 * start with "android" and the service's own package. Only the first notification per package is
 * kept. The icons load concurrently in the caller's scope, and awaitAll returns them in the
 * filtered order. A 24dp default bell bitmap is built once and passed to every load.
 */
package app.battery.handlers

import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.prilanix.batterymeter.services.NotificationListenService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class NotificationCollector(private val service: NotificationListenService) {
    suspend fun collect(scope: CoroutineScope): List<Parcelable> {
        // The !! throws if the drawable cannot be loaded, and the whole collect call fails before
        // any notification is read.
        val defaultBitmap = ContextCompat.getDrawable(service, com.prilanix.batterymeter.R.drawable.ic_baseline_notifications_24)!!.toBitmap(
            app.helpers.AppUtils.dpToPx(24),
            app.helpers.AppUtils.dpToPx(24)
        )
        return service.activeNotifications
            .filter { !it.packageName.startsWith("android") }
            .filter { it.packageName != service.packageName }
            .distinctBy { it.packageName }
            .map { notification -> scope.async { NotificationIconLoader.load(service, notification, defaultBitmap) } }
            .awaitAll()
    }
}
