package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal pipeline step built from the graph and the signals. */
public final class dc {
    public final Object owner;
    public final int kind;
    public final Object input;

    public dc(Object owner, int kind, Object input) {
        this.owner = owner;
        this.kind = kind;
        this.input = input;
    }
}
