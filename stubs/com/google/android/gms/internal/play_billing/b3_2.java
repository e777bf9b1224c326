package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's flags proto. */
public final class b3_2 {
    public boolean set;

    public static o0_2 o() {
        return new o0_2(new b3_2());
    }

    public static void n(b3_2 m) { m.set = true; }
}
