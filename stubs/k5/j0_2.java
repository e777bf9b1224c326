package k5;

import android.content.ServiceConnection;

/** Stand-in for Play services' own service connection type, which ConnectionTracker does not track. */
public interface j0_2 extends ServiceConnection {
}
