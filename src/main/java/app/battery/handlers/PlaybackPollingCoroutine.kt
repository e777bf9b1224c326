/*
 * Loops until the given scope is cancelled. Each round copies the controller's duration, position
 * and playing flag onto the service, then runs PlaybackUpdateTask on the main thread with the same
 * values.
 */
package app.battery.handlers

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState
import com.prilanix.batterymeter.services.BatteryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** Polls the media controller once a second and pushes the playback progress to the service. */
class PlaybackPollingCoroutine(
    private val controller: MediaController,
    private val service: BatteryService
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val metadata = controller.metadata
            // Without metadata the duration is 1, not 0.
            val duration = metadata?.getLong(MediaMetadata.METADATA_KEY_DURATION) ?: 1L
            val position = controller.playbackState?.position ?: 0L
            service.playbackDuration = duration
            service.playbackPosition = position
            // Any state other than STATE_PLAYING, such as paused or buffering, sets isPlaying to
            // false.
            service.isPlaying = controller.playbackState?.state == PlaybackState.STATE_PLAYING
            // The task runs on Main and finishes before the one-second delay starts, so rounds
            // never overlap.
            withContext(Dispatchers.Main) {
                PlaybackUpdateTask(
                    service,
                    controller,
                    position,
                    duration
                ).invoke()
            }
            delay(1000)
        }
    }
}
