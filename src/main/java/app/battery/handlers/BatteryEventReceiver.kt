/*
 * Routes broadcasts to the battery service by the kind it was built with: it hands over a
 * notification list or a media session token, or it reacts to battery, power and screen events. A
 * battery update takes one pass through the code. It stores the percentage and charging flag on
 * the service, restarts or resets the level meter animation, gives callbacks the intent, then
 * checks the charge and discharge limits. The service's chargeLimitReached and
 * dischargeLimitReached flags are set here when a limit notification fires, and they are cleared
 * only on power disconnect. Power connect resets the session start time and level, which the
 * disconnect handler later saves.
 */
package app.battery.handlers

import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.session.MediaSession
import android.os.BatteryManager
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import app.helpers.AppUtils
import app.helpers.LockScreenVisibility
import app.helpers.BatteryProgressTicker
import app.prefs.AppPrefs
import com.prilanix.batterymeter.R
import com.prilanix.batterymeter.services.BatteryService
import com.prilanix.batterymeter.ui.activities.BatteryChargingAnimationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatteryEventReceiver(
    private val service: BatteryService,
    private val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // kind fixes the role for every call: 0 reads a parcelable list, 1 reads a session token,
        // and any other value handles battery, power and screen actions.
        when (kind) {
            0 -> {
                // Kind 0 needs a non-null intent. If the list extra is missing, the service's
                // notifications become null and no callback is called.
                val list = intent!!.getParcelableArrayListExtra<Parcelable>("EC7l5PKNQCltGPH1CpJNeL6goe6FZmAL")
                service.notifications = list
                // The list is stored even when notifications are disabled; this setting only gates
                // the callbacks.
                if (AppPrefs.isNotificationEnabled()) {
                    service.callbacks.forEach { list?.let { l -> it.onNotificationsChanged(l) } }
                }
            }
            1 -> {
                // A null intent or a missing extra passes a null token to connectMediaSession.
                val token = intent?.getParcelableExtra<MediaSession.Token>("sessionToken")
                service.connectMediaSession(token)
            }
            else -> {
                // Only this branch accepts a null intent or context, and it ignores such a call.
                if (intent == null || context == null) return
                val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                // The lock state is read once per broadcast and is used only when power connects,
                // to decide whether to show the charging animation.
                val isLocked = km.isKeyguardLocked
                when (intent.action) {
                    Intent.ACTION_BATTERY_CHANGED -> {
                        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                        // Converts to percent. For example, level 45 of scale 50 gives 4500 / 50 =
                        // 90.0, and the float division keeps fractions such as 45.5.
                        service.rawLevel = (level * 100).toFloat() / scale.toFloat()
                        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                        // A full battery that is still on power counts as charging.
                        val charging =
                            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                        service.charging = charging
                        val meter = service.levelAnimation
                        if (meter != null) {
                            val target = service.rawLevel
                            val setter = LambdaDispatch(0, service)
                            if (charging) {
                                // While charging, the meter restarts only when the new level is
                                // above meter.speed, which holds the last target. An equal or
                                // lower reading leaves the running animation alone.
                                if (meter.speed < target) {
                                    meter.animationJob?.cancel()
                                    // lastFrameTime takes the previous update's start time, so the
                                    // interval below is the time between two rising readings.
                                    meter.lastFrameTime = meter.startTime
                                    val now = System.currentTimeMillis()
                                    meter.startTime = now
                                    val prevSpeed = meter.speed
                                    meter.speed = target
                                    val interval =
                                        if (meter.lastFrameTime != 0L) now - meter.lastFrameTime else 60000L
                                    // The duration is the interval per percent gained, scaled by
                                    // 0.01. Rising from 50 to 52 over 60000 ms gives 60000 / 2 *
                                    // 0.01 = 300 ms. When prevSpeed is 0 the divisor is 1, so a
                                    // first reading with the one-minute default gives 600 ms.
                                    meter.durationMillis = (
                                        interval / (if (prevSpeed == 0f) 1f else target - prevSpeed) *
                                            0.01f
                                        ).toLong()
                                    // The ticker runs on IO in the meter's lifecycle scope. It is
                                    // cancelled by the next rising reading or by a discharge
                                    // update.
                                    meter.animationJob =
                                        meter.lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                            BatteryProgressTicker(meter, charging, setter).invoke(this)
                                        }
                                }
                            } else {
                                // Discharging stops any animation and zeroes speed and both
                                // timestamps, so the next charging reading takes the one-minute
                                // default. The level is then set at once without animating.
                                meter.animationJob?.cancel()
                                meter.speed = 0f
                                meter.lastFrameTime = 0L
                                meter.startTime = meter.lastFrameTime
                                meter.durationMillis = 500L
                                // For example, 72.4 formats as 72%.
                                val label = "%.0f%%".format(target)
                                setter.invoke(label, target)
                            }
                        }
                        // The intent is cached before the callbacks run; the notification text
                        // later reads temperature and voltage from it.
                        service.lastBatteryIntent = intent
                        service.callbacks.forEach { it.onIntentReceived(intent) }
                        run {
                            val limit = AppPrefs.batteryLimitPercent()
                            // A limit of -1 turns the check off. Otherwise it fires once the level
                            // reaches or passes the limit while charging and while the service is
                            // running.
                            if (limit != -1 && service.rawLevel >= limit &&
                                AppUtils.isCharging(service) && service.serviceRunning
                            ) {
                                // chargeLimitReached makes this notify once per charging session; it is
                                // cleared on power disconnect.
                                if (!service.chargeLimitReached) {
                                    val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    val nb =
                                        androidx.core.app.NotificationCompat.Builder(service, "battery_limit_channel")
                                            .setSmallIcon(R.drawable.ic_mono_app_icon_24)
                                            .setContentTitle(service.getString(R.string.battery_limit_reached))
                                            .setContentText(
                                                service.getString(
                                                    R.string.your_set_battery_limit_of_has_been_reached,
                                                    AppPrefs.batteryLimitPercent().toString()
                                                )
                                            )
                                            .setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH)
                                    val mode = AppPrefs.alarmMode()
                                    // Alarm mode 1 or 3 adds a stop action and plays the alarm for
                                    // the charge limit, while mode 2 or 3 does so for the
                                    // discharge limit, so mode 3 covers both.
                                    if (mode == 1 || mode == 3) {
                                        val stop = Intent(service, BatteryService::class.java)
                                        stop.action = "stop_alarm_action"
                                        // The stop intent targets the service with action
                                        // stop_alarm_action. Both limit notifications build it
                                        // with request code 0, so they resolve to one
                                        // PendingIntent.
                                        val stopPi = PendingIntent.getService(
                                            service, 0, stop,
                                            PendingIntent.FLAG_IMMUTABLE
                                        )
                                        val title = service.getString(R.string.stop_alarm)
                                        nb.addAction(R.drawable.baseline_access_alarm_24, title, stopPi)
                                        service.playAlarm()
                                    }
                                    // IDs 102 and 103 keep the charge and discharge notifications
                                    // apart. A repeat with the same ID replaces the earlier one.
                                    nm.notify(102, nb.build())
                                    service.callbacks.forEach {
                                        // Each callback gets the stored battery_charging_limit
                                        // preference parsed as an int, or -1 when it is missing or
                                        // not a number.
                                        val v = AppPrefs.mPref.getString("battery_charging_limit", "-1")
                                            ?.toIntOrNull() ?: -1
                                        it.onChargeLimitReached(v)
                                    }
                                    // Set only after notifying, so later updates with the level
                                    // still over the limit do nothing.
                                    service.chargeLimitReached = true
                                }
                            } else if (!service.dischargeLimitReached && !service.charging &&
                                service.alarmPlayer != null
                            ) {
                                // Outside the charge-limit condition, a playing alarm is stopped
                                // when not charging and the discharge latch is not set.
                                service.stopAlarm()
                            }
                        }
                        run {
                            val limit = AppPrefs.dischargeLimitPercent()
                            // Mirrors the charge check: fires at or below the limit while not
                            // charging and while the service is running.
                            if (limit != -1 && service.rawLevel <= limit &&
                                !AppUtils.isCharging(service) && service.serviceRunning
                            ) {
                                // dischargeLimitReached latches the discharge notification so it fires
                                // once; it is cleared on power disconnect.
                                if (!service.dischargeLimitReached) {
                                    val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    val nb =
                                        androidx.core.app.NotificationCompat.Builder(
                                            service, "battery_discharge_limit_channel"
                                        )
                                            .setSmallIcon(R.drawable.ic_mono_app_icon_24)
                                            .setContentTitle(
                                                service.getString(R.string.battery_discharge_limit_reached)
                                            )
                                            .setContentText(
                                                service.getString(
                                                    R.string.your_set_battery_discharge_limit_of_has_been_reached,
                                                    AppPrefs.dischargeLimitPercent().toString()
                                                )
                                            )
                                            .setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH)
                                    val mode = AppPrefs.alarmMode()
                                    if (mode == 2 || mode == 3) {
                                        val stop = Intent(service, BatteryService::class.java)
                                        stop.action = "stop_alarm_action"
                                        val stopPi = PendingIntent.getService(
                                            service, 0, stop,
                                            PendingIntent.FLAG_IMMUTABLE
                                        )
                                        val title = service.getString(R.string.stop_alarm)
                                        nb.addAction(R.drawable.baseline_access_alarm_24, title, stopPi)
                                        service.playAlarm()
                                    }
                                    nm.notify(103, nb.build())
                                    service.callbacks.forEach {
                                        // The callback value comes from a separate stored string
                                        // key, parsed the same way, with -1 as the fallback.
                                        val v = AppPrefs.mPref.getString("237842jh2jh4j24", "-1")
                                            ?.toIntOrNull() ?: -1
                                        it.onDischargeLimitReached(v)
                                    }
                                    service.dischargeLimitReached = true
                                }
                            } else if (!service.chargeLimitReached && service.charging &&
                                service.alarmPlayer != null
                            ) {
                                // Stops a playing alarm while charging when the charge latch is
                                // not set.
                                service.stopAlarm()
                            }
                        }
                        // After power connects, startLevel is -1, so the first battery update
                        // records the session's starting level.
                        if (service.startLevel <= 0f) service.startLevel = service.rawLevel
                    }
                    // Clearing both latches here lets the next session notify again.
                    Intent.ACTION_POWER_DISCONNECTED -> {
                        service.charging = false
                        service.chargeLimitReached = false
                        service.dischargeLimitReached = false
                        service.showNotification = false
                        service.stopAlarm()
                        service.callbacks.forEach { it.onPowerDisconnected() }
                        // The session is saved off the main thread after the callbacks. It reads
                        // the startTimeMillis and startLevel set when power connected, plus the
                        // latest rawLevel.
                        service.lifecycleScope.launch(Dispatchers.IO) { BatteryStatsSaveCoroutine(service).invoke() }
                    }
                    Intent.ACTION_POWER_CONNECTED -> {
                        service.charging = true
                        service.stopAlarm()
                        run {
                            val mode = AppPrefs.animationMode()
                            if (mode != LockScreenVisibility.NEVER_SHOW) {
                                // If animationMode is not NEVER_SHOW, the animation opens on
                                // connect: always for ALWAYS_SHOW, and for other modes only when
                                // the keyguard was locked when the broadcast arrived.
                                if (mode == LockScreenVisibility.ALWAYS_SHOW || isLocked) {
                                    val launch = Intent(context, BatteryChargingAnimationActivity::class.java)
                                    // NEW_TASK is required because the activity is started from a
                                    // non-activity context. CLEAR_TASK replaces any earlier
                                    // animation task, and the task stays out of recents.
                                    launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    context.startActivity(launch)
                                }
                            }
                        }
                        service.startTimeMillis = System.currentTimeMillis()
                        // -1 marks the start level as unknown until the next battery update
                        // records it.
                        service.startLevel = -1f
                        // Updates start unless batteryJob already exists, or there are no
                        // callbacks while charging is false.
                        if (!(service.callbacks.size <= 0 && !service.charging ||
                                service.batteryJob != null)
                        ) {
                            service.startBatteryUpdates()
                        }
                    }
                    Intent.ACTION_SCREEN_OFF -> {
                        if (service.charging) {
                            // Unlike power connect, screen off reads the mode straight from a
                            // stored string and maps it by key, falling back to NEVER_SHOW when
                            // nothing matches.
                            val modeStr = AppPrefs.mPref.getString("2454545jkl2j5l43jk543", "0")
                                ?: "0"
                            val mode = LockScreenVisibility.values().firstOrNull { it.key == modeStr }
                                ?: LockScreenVisibility.NEVER_SHOW
                            if (mode != LockScreenVisibility.NEVER_SHOW) {
                                // The animation is skipped while showNotification or isBound is
                                // true.
                                if (!service.showNotification && !service.isBound) {
                                    val launch =
                                        Intent(context, BatteryChargingAnimationActivity::class.java)
                                    launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    context.startActivity(launch)
                                }
                            }
                        }
                    }
                    Intent.ACTION_USER_PRESENT -> {
                        service.callbacks.forEach { it.onUserPresent() }
                    }
                    Intent.ACTION_SCREEN_ON -> {
                        service.callbacks.forEach { it.onScreenOn() }
                    }
                }
            }
        }
    }
}
