package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal signals starter. */
public interface g70 {
    void a();
}
