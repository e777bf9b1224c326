/*
 * One Robolectric test checks that ConnectionTracker records a ServiceConnection when a bind
 * succeeds, forgets it on unbind and tolerates a second unbind. It also checks that binding to a
 * package the package manager marks as stopped returns false and adds no entry.
 */
package connection;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {
    @Test
    public void bindTracksAndUnbindForgets() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectionTracker tracker = ConnectionTracker.getInstance();
        ServiceConnection conn = new ServiceConnection() {
            public void onServiceConnected(ComponentName n, IBinder b) { }
            public void onServiceDisconnected(ComponentName n) { }
        };
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), "x.Service"));
        // A component in the app's own package binds successfully, and the connection is stored
        // under conn.
        assertTrue(tracker.bindService(app, "t", intent, conn, Context.BIND_AUTO_CREATE, null));
        assertTrue(tracker.connections.containsKey(conn));
        tracker.unbindService(app, conn);
        assertFalse(tracker.connections.containsKey(conn));
        // Unbinding a connection that is no longer tracked must not throw; the test has no
        // assertion for it beyond completing.
        tracker.unbindService(app, conn);

        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "stopped.pkg";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = "stopped.pkg";
        // FLAG_STOPPED marks the installed package as stopped before the bind is attempted.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        Shadows.shadowOf(app.getPackageManager()).installPackage(stopped);
        intent.setComponent(new ComponentName("stopped.pkg", "x.Service"));
        // The bind to the stopped package must report false and leave no entry for conn.
        assertFalse(tracker.bindService(app, "t", intent, conn, Context.BIND_AUTO_CREATE, null));
        assertFalse(tracker.connections.containsKey(conn));
    }
}
