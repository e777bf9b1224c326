package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal request proto holding a flags message. */
public final class lf {
    public ug flags;

    public static void F(lf message, ug flags) {
        message.flags = flags;
    }
}
