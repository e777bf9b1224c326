package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal class whose static init the Vorbis reader touches. */
public final class s01 {
    public static int a;
}
