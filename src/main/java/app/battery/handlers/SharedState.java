/*
 * A lazily created singleton holding an active session, a stopped flag that starts true, and a
 * notification list.
 */
package app.battery.handlers;

import app.model.AppInfo;

import java.util.ArrayList;

public final class SharedState {
    /**
     * volatile lets the unlocked read in getInstance see a fully built object.
     */
    public static volatile SharedState instance;
    public AppInfo activeSession;
    public boolean serviceStopped = true;
    public final ArrayList notifications = new ArrayList<>();

    /** The one shared state, made on first use (again after NotificationListenService drops it). */
    public static SharedState getInstance() {
        SharedState state = instance;
        if (state == null) {
            synchronized (SharedState.class) {
                // Rechecked under the lock, so threads racing past the first null check create
                // only one instance.
                state = instance;
                if (state == null) {
                    state = new SharedState();
                    instance = state;
                }
            }
        }
        return state;
    }
}
