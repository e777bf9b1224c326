package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the ExoPlayer Log bundled in Mobile Ads. */
public final class ss0 {
    public static void c(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
