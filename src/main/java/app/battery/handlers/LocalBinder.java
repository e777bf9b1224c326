/*
 * A Binder that carries only a weak reference, so the binder alone does not keep the referent
 * alive.
 */
package app.battery.handlers;

import android.os.Binder;

import java.lang.ref.WeakReference;

public final class LocalBinder extends Binder {
    public final WeakReference serviceRef;

    public LocalBinder(WeakReference weakReference) {
        this.serviceRef = weakReference;
    }
}
