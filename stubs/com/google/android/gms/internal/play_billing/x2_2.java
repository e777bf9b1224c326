package com.google.android.gms.internal.play_billing;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's feature-usage proto. */
public final class x2_2 {
    public int feature;
    public boolean cleared;
    public boolean value;
    public final List items = new ArrayList();

    public static o0_2 u() {
        return new o0_2(new x2_2());
    }

    public static void t(x2_2 m, int v) { m.feature = v; }

    public static void r(x2_2 m) { m.cleared = true; }

    public static void q(x2_2 m, boolean v) { m.value = v; }

    public static void s(x2_2 m, AbstractCollection v) { m.items.addAll(v); }
}
