package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal provider. */
public interface uk1 {
    Object g();
}
