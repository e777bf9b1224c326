/*
 * Collects notification icons off the main thread and sends them as a local broadcast. When the
 * shared state reports the service as stopped, the same list is also kept there. Any exception is
 * printed and swallowed, so a failed collection sends no broadcast and leaves the shared list
 * unchanged.
 */
package app.battery.handlers

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prilanix.batterymeter.services.NotificationListenService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationSyncCoroutine(private val service: NotificationListenService) {
    suspend fun run() {
        try {
            val icons = withContext(Dispatchers.IO) {
                NotificationCollector(service).collect(this)
            }
            val intent = Intent("com.prilanix.batterymeter.NOTIFICATION_LISTENER")
            // The intent extra needs an ArrayList, so the result is copied into one; the shared
            // state reuses this same copy.
            val list = java.util.ArrayList<android.os.Parcelable>(icons)
            // Receivers must read the list back with this exact extra key.
            intent.putParcelableArrayListExtra("EC7l5PKNQCltGPH1CpJNeL6goe6FZmAL", list)
            LocalBroadcastManager.getInstance(service).sendBroadcast(intent)
            val sharedState = SharedState.getInstance()
            if (sharedState.serviceStopped) {
                // The shared list is replaced, not appended to, with the same snapshot that was
                // broadcast.
                sharedState.notifications.clear()
                sharedState.notifications.addAll(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
