package com.google.android.gms.internal.ads;

/** Stand-in for Mobile Ads' exception for a dynamite module that cannot be loaded. */
public final class ru extends Exception {
    public ru(Throwable cause) {
        super(cause);
    }
}
