package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for Mobile Ads' internal error log. */
public final class qu {
    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
