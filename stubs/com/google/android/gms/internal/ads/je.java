package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal marker interface. */
public interface je {
}
