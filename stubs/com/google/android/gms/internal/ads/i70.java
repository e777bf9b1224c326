package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal listener called with one object. */
public interface i70 {
    void l_4(Object obj);
}
