/*
 * Tracks battery state, media playback and notification data for bound listeners, and keeps an
 * Android foreground notification showing the charge status. Listeners join through addCallback,
 * which replays the cached state to them and starts the battery polling job and media observer;
 * removeCallback stops those jobs once no listener remains, but battery polling keeps running
 * while charging. onCreate creates notification channels, registers one system receiver and two
 * local broadcast receivers, and connects to any media session held in SharedState; onDestroy
 * cancels the jobs and unregisters all of these. onStartCommand handles the stop and alarm
 * actions, and otherwise marks the service running and posts the notification. Helper receivers,
 * coroutines and the binder are built with this service instance, and @JvmField exposes the marked
 * properties as plain fields.
 */
package com.prilanix.batterymeter.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadata
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.prilanix.batterymeter.R
import com.prilanix.batterymeter.database.AppDatabase
import com.prilanix.batterymeter.ui.activities.MainActivity

import app.model.TrackInfo

import app.battery.handlers.SharedState
import app.battery.handlers.BatteryEventReceiver
import app.battery.handlers.BatteryListener
import app.battery.handlers.LocalBinder
import app.battery.handlers.MediaSessionCallback
import app.battery.handlers.WidgetRefreshCoroutine
import app.battery.handlers.PlaybackPollingCoroutine
import app.battery.handlers.BatteryPollCoroutine

import app.helpers.AppUtils
import app.helpers.TimerState

import androidx.core.app.NotificationCompat

import util.NotificationHelper

import app.prefs.AppPrefs

import app.reporting.ErrorReporter

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends LifecycleService, so the coroutines started on lifecycleScope are cancelled when the
 * service is destroyed.
 */
class BatteryService : LifecycleService() {

    var rawLevel = 0f
    /**
     * When non-null, this is replayed to each new listener in addCallback.
     */
    var lastBatteryIntent: Intent? = null
    @JvmField
    var percentText: String? = null
    @JvmField
    var batteryPercent = 0f
    /**
     * Replayed only when currentScaleMax is also non-null, and shown in the notification only
     * while charging.
     */
    var currentMa: Int? = null
    var currentScaleMax: Int? = null
    @JvmField
    var charging = false
    /**
     * When true, addCallback reads the stored limit and sends it to each new listener.
     */
    var chargeLimitReached = false
    var dischargeLimitReached = false
    @JvmField
    var serviceRunning = false
    /**
     * Star-projected list taken from SharedState in onCreate, and passed on only while the
     * notification preference is enabled.
     */
    var notifications: ArrayList<*>? = null
    var showNotification = false
    @JvmField
    var isBound = false
    /**
     * A non-null player means an alarm is sounding; stopAlarm and onDestroy release it and set
     * this back to null.
     */
    var alarmPlayer: MediaPlayer? = null

    // Data holders
    @JvmField
    var trackInfo: TrackInfo? = null
    @JvmField
    var mediaController: MediaController? = null
    var isPlaying = false
    var playbackPosition: Long = 0L
    var playbackDuration: Long = 0L
    var levelAnimation: TimerState? = null
    /**
     * Null means no poll is running, and every start check tests for null, so each cancel site
     * also resets this field to null.
     */
    var batteryJob: Job? = null
    @JvmField
    var mediaJob: Job? = null
    @JvmField
    val callbacks = ArrayList<BatteryListener>()
    val batteryManager by lazy { getSystemService(BatteryManager::class.java) }
    /**
     * The binder holds the service only weakly, so a client keeping the binder does not keep the
     * service reachable.
     */
    val binder: LocalBinder = LocalBinder(WeakReference(this))

    // Receivers
    val notificationReceiver: BatteryEventReceiver = BatteryEventReceiver(this, 0)
    val mediaCallback: MediaSessionCallback = MediaSessionCallback(this)
    val trackInfoReceiver: BatteryEventReceiver = BatteryEventReceiver(this, 1)
    val powerReceiver: BatteryEventReceiver = BatteryEventReceiver(this, 2)

    // The charge history DAO, opened on first use.
    val chargeHistoryDao = lazy { AppDatabase.getInstance(this).chargeHistoryDao() }

    var startLevel = DEFAULT_LEVEL
    var startTimeMillis: Long = System.currentTimeMillis()

    companion object {
        private const val DEFAULT_LEVEL = -1.0f
        private const val SECONDS_PER_HOUR = 3600.0
        private const val SECONDS_PER_MINUTE = 60

        // Runs WidgetRefreshCoroutine on the IO dispatcher and treats its result as seconds. The
        // cast throws if the result is not a Number. For example, 5000 gives 5000/3600 = 1 hour,
        // and the remaining 1400 seconds give 23 minutes, so the text is "1h 23m". Zero or a
        // negative result gives "Calculating...".
        @JvmStatic
        suspend fun formatTimeRemaining(service: BatteryService): String {
            val seconds = (withContext(Dispatchers.IO) {
                WidgetRefreshCoroutine(service).invoke(this)
            } as Number).toDouble()

            return if (seconds > 0) {
                val hours = (seconds / SECONDS_PER_HOUR).toInt()
                val minutes = ((seconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE).toInt()

                "${hours}h ${minutes}m"
            } else {
                "Calculating..."
            }
        }
    }

    // Function to create notification channels (required for Android O+)
    fun createChannels() {
        // Notification channel APIs exist only from API 26. The non-null assertion below throws if
        // the manager is unavailable, and onCreate catches that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationHelper.createServiceChannel()
            NotificationHelper.setUpServiceChannel(channel)

            val notificationManager = getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)

            val chargingChannel = NotificationHelper.createChargingChannel()
            NotificationHelper.setUpChargingChannel(chargingChannel)

            notificationManager.createNotificationChannel(chargingChannel)
        }
    }

    fun startBatteryUpdates() {
        // Cancelling first keeps at most one poll job running. The new job runs on the IO
        // dispatcher.
        batteryJob?.cancel()
        batteryJob = lifecycleScope.launch(Dispatchers.IO) {
            BatteryPollCoroutine(this@BatteryService).run(this)
        }
    }

    fun startMediaObserver(controller: MediaController?) {
        // A null controller returns before the current job is touched. Otherwise any previous job
        // is cancelled before the preference is checked, so with media disabled, observation stops
        // and does not restart.
        if (controller == null) return
        mediaJob?.cancel()
        if (!AppPrefs.isMediaEnabled()) return

        mediaJob = lifecycleScope.launch(Dispatchers.IO) {
            PlaybackPollingCoroutine(controller, this@BatteryService).invoke(this)
        }
    }

    fun playAlarm() {
        // Does nothing while a player exists, so repeated alarms never stack. A player that fails
        // to prepare is released and not kept, so the next alarm builds a new one.
        if (alarmPlayer == null) {
            var alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            // If no default alarm sound is set, the default ringtone is used instead.
            if (alert == null) {
                alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            }

            alarmPlayer = MediaPlayer().apply {
                try {
                    setDataSource(applicationContext, alert)
                    isLooping = true
                    prepare()
                    start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    release()
                    // This return exits playAlarm itself from inside apply, so the assignment to
                    // alarmPlayer never completes.
                    return
                }
            }
        }
    }

    // region Logic
    fun addCallback(callback: BatteryListener) {
        // A duplicate registration skips the replay but still reaches the battery-job check at the
        // end.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)

            lastBatteryIntent?.let { callback.onIntentReceived(it) }

            percentText?.let { callback.onBatteryChanged(it, batteryPercent, charging) }

            val current = currentMa
            if (current != null && currentScaleMax != null) {
                callback.onCurrentChanged(current)
            }

            if (chargeLimitReached) {
                // The limit is stored as a string; a missing or non-numeric value becomes -1.
                val limit = AppPrefs
                    .mPref
                    .getString("battery_charging_limit", "-1")?.toIntOrNull() ?: -1
                callback.onChargeLimitReached(limit)
            }

            if (AppPrefs.isNotificationEnabled()) {
                notifications?.let { callback.onNotificationsChanged(it) }
            }

            if (AppPrefs.isMediaEnabled()) {
                callback.onTrackChanged(trackInfo)
                // callbacks already holds this listener here, so the observer starts whenever no
                // media job exists yet.
                if (callbacks.isNotEmpty() && mediaJob == null) {
                    startMediaObserver(mediaController)
                }
                callback.onPlaybackChanged(playbackPosition, playbackDuration, isPlaying)
            }
        }

        // Battery polling is needed while any listener is attached or the device is charging.
        if ((callbacks.isNotEmpty() || charging) && batteryJob == null) {
            startBatteryUpdates()
        }
    }

    fun removeCallback(callback: BatteryListener) {
        callbacks.remove(callback)
        // Battery polling is kept while charging, so charge tracking continues with no UI
        // attached. The media job stops as soon as the last listener leaves.
        if (callbacks.isEmpty() && batteryJob != null && !charging) {
            batteryJob?.cancel()
            batteryJob = null
        }
        if (callbacks.isEmpty() && mediaJob != null) {
            mediaJob?.cancel()
            mediaJob = null
        }
    }

    fun showForegroundNotification(text: String?) {
        // The notification id of the other charging state is cancelled; the service then runs under the other id
        try {
            val manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(
                if (charging) {
                    7567
                } else {
                    5345
                }
            )
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }

        val mainIntent = Intent(this, MainActivity::class.java)
        // Opening the notification starts MainActivity in a fresh task and clears any existing
        // one.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val flags = PendingIntent.FLAG_IMMUTABLE
        // Both pending intents are immutable. Request codes 0 and 1 keep the activity intent and
        // the service intent distinct.
        val pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, flags)

        val notificationChannelId = if (charging) {
            "battery_charging_service_channel"
        } else {
            "battery_service_channel"
        }
        val notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)

        notificationBuilder.setSmallIcon(R.drawable.ic_mono_app_icon_24)
        notificationBuilder.setShowWhen(false)
        notificationBuilder.setContentIntent(pendingIntent)

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
        // VISIBILITY_SECRET keeps the notification off the lock screen.
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
        notificationBuilder.setContentText(text)
        notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        // onStartCommand tells listeners onServiceStopped only for this action, and then stops the
        // service.
        val stopIntent = Intent(this, BatteryService::class.java).setAction("stop_service_via_button")
        notificationBuilder.addAction(
            R.drawable.ic_mono_app_icon_24,
            getString(R.string.stop_service_button),
            PendingIntent.getService(this, 1, stopIntent, flags)
        )

        val notification = notificationBuilder.build()

        try {
            // For example, while charging, 7567 was cancelled above and the service runs under
            // 5345; while discharging, the reverse happens.
            val notificationId = if (charging) {
                5345
            } else {
                7567
            }
            // Any exception from startForeground is ignored, and the method returns normally.
            startForeground(notificationId, notification)
        } catch (ignored: Exception) {
        }
    }

    fun stopAlarm() {
        // With no player, the safe calls skip stop and release. Notifications 102 and 103 are
        // cancelled in either case.
        alarmPlayer?.stop()
        alarmPlayer?.release()
        alarmPlayer = null
        try {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(102)
            manager.cancel(103)
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
        }
    }

    fun connectMediaSession(token: MediaSession.Token?) {
        // A null token leaves the current controller and its callback in place.
        if (token == null) return
        try {
            // The old controller's callback is unregistered first, so events from the previous
            // session stop reaching mediaCallback.
            mediaController?.unregisterCallback(mediaCallback)
            mediaController = null
        } catch (ignored: Exception) {
        }

        mediaController = MediaController(this, token)

        // The observer and callback are attached only when the session already reports a playback
        // state; otherwise the controller is kept but nothing observes it.
        if (mediaController!!.playbackState != null) {
            updateTrackInfo(mediaController?.metadata)
            startMediaObserver(mediaController)
            mediaController?.registerCallback(mediaCallback)
        }
    }

    fun updateTrackInfo(metadata: MediaMetadata?) {
        // Null metadata leaves the previous trackInfo unchanged and sends no callback.
        if (metadata == null) return
        val title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
        val artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)
        val art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)

        // Metadata with none of the three fields clears the track. Any single field is enough to
        // build a TrackInfo, and the others stay null.
        if (title == null && artist == null && art == null) {
            trackInfo = null
            if (AppPrefs.isMediaEnabled()) for (l in callbacks) l.onTrackChanged(null)
            return
        }

        trackInfo = TrackInfo(
            title,
            artist,
            art
        )
        if (AppPrefs.isMediaEnabled()) for (l in callbacks) l.onTrackChanged(trackInfo)
    }
    // endregion

    // --- Boilerplate ---
    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs this super call to dispatch its lifecycle events; the local
        // binder is what clients receive.
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // One try covers the whole setup. An exception at any step, for example in createChannels,
        // skips every later step, such as receiver registration.
        try {
            createChannels()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationHelper.createAlarmChannel()
                NotificationHelper.setUpAlarmChannel(channel)

                getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                    channel
                )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationHelper.createAlertChannel()
                NotificationHelper.setUpAlertChannel(channel)

                getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                    channel
                )
            }

            levelAnimation = TimerState(this)
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_BATTERY_CHANGED)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            registerReceiver(powerReceiver, filter)
            LocalBroadcastManager.getInstance(this).registerReceiver(
                notificationReceiver,
                IntentFilter("com.prilanix.batterymeter.NOTIFICATION_LISTENER")
            )
            LocalBroadcastManager.getInstance(this).registerReceiver(
                trackInfoReceiver,
                IntentFilter("com.prilanix.batterymeter.TRACK_INFO")
            )

            // Read here so that the first onStartCommand picks the right notification id, channel
            // and polling rule.
            charging = AppUtils.isCharging(this)

            notifications = SharedState.getInstance().notifications
            SharedState
                .getInstance()
                .activeSession?.sessionToken?.let {
                    connectMediaSession(token = it)
                }

            SharedState
                .getInstance().serviceStopped = false

            SharedState.getInstance().serviceStopped = false

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The stopped flag in SharedState is set before any teardown. Both jobs are nulled, so a
        // later start check would launch new ones.
        SharedState.getInstance().serviceStopped = true
        mediaJob?.cancel()
        batteryJob?.cancel()
        batteryJob = null
        mediaJob = null
        alarmPlayer?.release()
        alarmPlayer = null

        try {
            mediaController?.unregisterCallback(mediaCallback)
            mediaController = null
        } catch (ignored: Exception) {
        }

        try {
            unregisterReceiver(powerReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(trackInfoReceiver)
        } catch (ignored: Exception) {
        }

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, a null action and "start_service" all fall through to the running path
        // below. Any other unknown action returns without posting a notification.
        super.onStartCommand(intent, flags, startId)
        val action = intent?.action

        if (action != null) {
            when (action) {
                "start_service" -> {}
                "stop_service", "stop_service_via_button" -> {
                    if (intent?.action == "stop_service_via_button") {
                        for (l in callbacks) l.onServiceStopped()
                    }
                    serviceRunning = false
                    // Polling keeps running if listeners remain or the device is charging, even
                    // though the service stops itself.
                    if (callbacks.isEmpty() && batteryJob != null && !charging) {
                        batteryJob?.cancel()
                        batteryJob = null
                    }
                    stopForeground(true)
                    stopSelf()
                    return START_STICKY
                }
                "stop_alarm_action" -> {
                    stopAlarm()
                    return START_STICKY
                }
                else -> return START_STICKY
            }
        }

        serviceRunning = true
        if ((callbacks.isNotEmpty() || charging) && batteryJob == null) {
            startBatteryUpdates()
        }

        val chargingStatus = if (charging) "Charging" else "Discharging"
        // The rate appears only while charging with a known current.
        val rate = if (charging) currentMa?.let { "$it mA" } else null

        // For example, charging with percentText "80%" and currentMa 1200 gives "Charging • 80% •
        // 1200 mA"; a null percentText and null rate leave just "Discharging".
        showForegroundNotification(listOfNotNull(chargingStatus, percentText, rate).joinToString(" • "))

        return START_STICKY
    }
}
