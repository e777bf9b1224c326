package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal flags proto: an enabled flag and a mode. */
public final class ug {
    public boolean enabled;
    public int mode;

    public static ag1 v() {
        return new ag1(new ug());
    }

    public boolean y() {
        return enabled;
    }

    public static void w(ug message, boolean value) {
        message.enabled = value;
    }

    public static void x(ug message, int value) {
        message.mode = value;
    }
}
