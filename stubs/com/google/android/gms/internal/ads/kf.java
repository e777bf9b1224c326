package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal request builder whose message G takes the flags. */
public final class kf {
    public final lf G = new lf();

    public void d() {
    }
}
