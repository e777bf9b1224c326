package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's protobuf message builder: G is the message being built. */
public final class o0_2 {
    public final Object G;

    public o0_2(Object message) {
        this.G = message;
    }

    public void c() {
    }

    public Object a() {
        return G;
    }
}
