package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal flag table. */
public final class qx {
    public static int F0;
}
