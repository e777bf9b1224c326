package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal proto builder: G is the message being built. */
public final class ag1 {
    public final Object G;

    public ag1(Object message) {
        this.G = message;
    }

    public void d() {
    }

    public Object b() {
        return G;
    }
}
