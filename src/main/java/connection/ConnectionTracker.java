/*
 * Tracks service bindings through one process-wide instance so that each connection can be unbound
 * cleanly. bindService refuses packages in the stopped state, records the connection in
 * connections, and then binds, removing the record if binding throws or returns false.
 * unbindService unbinds the recorded instance and always drops the record afterwards. Connections
 * of type j0_2 bypass the map in both methods.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;


import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import k5.j0_2;


import com.google.android.gms.common.wrappers.Wrappers;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    public static volatile ConnectionTracker instance;
    /**
     * Maps each tracked connection to the instance that was actually bound, so unbinding hands the
     * platform that same object.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    /**
     * Double-checked locking. The volatile field lets the unlocked first read see a fully built
     * instance, and the second check under the lock stops two threads from each creating one.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        java.util.Objects.requireNonNull(connectionTracker);
        return connectionTracker;
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        // For a tracked connection, the stored instance is unbound and errors such as an
        // already-unbound connection are swallowed. The finally block removes the record even if
        // something else throws.
        if (!(serviceConnection instanceof j0_2) && this.connections.containsKey(serviceConnection)) {
            try {
                ServiceConnection trackedConnection = this.connections.get(serviceConnection);
                try {
                    context.unbindService(trackedConnection);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                }
            } finally {
                this.connections.remove(serviceConnection);
            }
        } else {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
            }
        }
    }

    public final boolean bindService(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A missing package only skips this check, and binding goes ahead.
            try {
                // Refuse to bind to a package that is in the stopped state
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (serviceConnection instanceof j0_2) {
            if (executor == null) {
                executor = null;
            }
            // The executor overload is used only on API 29 and later with an executor given, and
            // otherwise the flag-based overload is called.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                return context.bindService(intent, i, executor, serviceConnection);
            }
            return context.bindService(intent, serviceConnection, i);
        }
        // putIfAbsent returns an existing value only when an equal key is already present. If that
        // value is a different instance the warning is logged and the earlier entry is kept.
        ServiceConnection putIfAbsent = this.connections.putIfAbsent(serviceConnection, serviceConnection);
        if (!(putIfAbsent == null || serviceConnection == putIfAbsent)) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
        }
        if (executor == null) {
            executor = null;
        }
        boolean bound;
        try {
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bound = context.bindService(intent, i, executor, serviceConnection);
            } else {
                bound = context.bindService(intent, serviceConnection, i);
            }
        } catch (Throwable e) {
            // The two-argument remove deletes the entry only if it maps to this same instance, so
            // a failed duplicate leaves the earlier binding's record intact.
            this.connections.remove(serviceConnection, serviceConnection);
            throw e;
        }
        if (!bound) {
            this.connections.remove(serviceConnection, serviceConnection);
            return false;
        }
        return true;
    }
}
