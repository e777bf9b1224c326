package com.google.android.gms.internal.ads;

/** Stand-in for an R8-merged Mobile Ads internal object that MediaUtil keeps statically; kind picks its role. */
public final class no1 {
    public final int kind;

    public no1(int kind) {
        this.kind = kind;
    }
}
