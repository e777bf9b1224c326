/*
 * Holds a boolean flag and an integer mode and pushes them into other objects through its
 * interface callbacks. In l_4 the mode decides which setter on the argument receives the flag. In
 * o both values are copied into a newly built ug message, which is then stored on the given
 * target. The constructors only choose the starting mode and flag, and isMainThread checks whether
 * the caller runs on the main Looper.
 */
package app.report;

import android.os.Looper;

import com.google.android.gms.internal.ads.ag1;
import com.google.android.gms.internal.ads.e70;
import com.google.android.gms.internal.ads.fq0;
import com.google.android.gms.internal.ads.i70;
import com.google.android.gms.internal.ads.je;
import com.google.android.gms.internal.ads.jo1;
import com.google.android.gms.internal.ads.kf;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.qx;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.measurement.x4_2;

public final class MainThreadPayload implements i70, fq0, je {
    public boolean enabled;
    public int mode;

    public MainThreadPayload() {
        this.mode = 4;
    }

    /**
     * True only when the calling thread's Looper is the process's main Looper; a thread without a
     * Looper gets null, which never equals the main one.
     */
    public static boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    @Override
    public void l_4(Object obj) {
        // Modes 2 and 3 cast the argument to e70, and every other mode, including the default 4
        // and the 0 left by the (int, int) constructor, casts it to jo1, so the caller must pass
        // the type that matches the mode or get a ClassCastException.
        switch (this.mode) {
            case 2:
                ((e70) obj).k(this.enabled);
                return;
            case 3:
                ((e70) obj).e(this.enabled);
                return;
            default:
                ((jo1) obj).e(this.enabled);
                return;
        }
    }

    @Override
    public void o(kf target) {
        int featureFlag = qx.F0;
        ag1 builder = ug.v();
        // The flag is written only when it differs from what the fresh builder already reports,
        // while the mode is always written.
        if (((ug) builder.G).y() != this.enabled) {
            builder.d();
            ug.w((ug) builder.G, this.enabled);
        }
        int i = this.mode;
        builder.d();
        ug.x((ug) builder.G, i);
        ug flags = (ug) builder.b();
        target.d();
        lf.F((lf) target.G, flags);
    }

    public MainThreadPayload(int i, boolean z) {
        this.enabled = z;
        this.mode = i;
    }

    /**
     * Both arguments are ignored, so mode stays 0 and enabled stays false.
     */
    public MainThreadPayload(int i, int i2) {
    }

    public MainThreadPayload(boolean z) {
        this.mode = 1;
        this.enabled = z;
    }

    public MainThreadPayload(Object obj) {
        this.mode = 7;
        this.enabled = false;
    }

    public MainThreadPayload(int i) {
        this.mode = 6;
        Object measurementDefaults = x4_2.g;
        this.enabled = false;
    }
}
