package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's log event proto (client info, api success, api failure, usage, flags). */
public final class g3_2 {
    public z2_2 clientInfo;
    public m2_2 apiSuccess;
    public p2_2 apiFailure;
    public x2_2 usage;
    public b3_2 flags;

    public static o0_2 t() {
        return new o0_2(new g3_2());
    }

    public static void q(g3_2 m, z2_2 v) { m.clientInfo = v; }

    public static void r(g3_2 m, m2_2 v) { m.apiSuccess = v; }

    public static void s(g3_2 m, p2_2 v) { m.apiFailure = v; }

    public static void o(g3_2 m, x2_2 v) { m.usage = v; }

    public static void p(g3_2 m, b3_2 v) { m.flags = v; }
}
