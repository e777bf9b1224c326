package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal consumer of a request-flags builder. */
public interface fq0 {
    void o(kf target);
}
