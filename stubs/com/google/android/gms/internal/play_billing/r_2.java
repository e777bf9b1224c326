package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for Play Billing's logging helper. */
public final class r_2 {
    public static void f(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
