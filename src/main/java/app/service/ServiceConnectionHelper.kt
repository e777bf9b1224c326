package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.battery.handlers.LocalBinder
import com.prilanix.batterymeter.services.BatteryService
import com.prilanix.batterymeter.ui.activities.MainActivity

/**
 * MainActivity's connection to BatteryService: once bound, the activity gets the service and is
 * added as its listener (the service replays its last state to it).
 */
class ServiceConnectionHelper(private val activity: MainActivity) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? LocalBinder)?.serviceRef?.get() as? BatteryService ?: return
        activity.batteryService = service
        service.addCallback(activity)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.batteryService = null
    }
}
