package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for Play Billing's string outlines. */
public final class p1_2 {
    public static String l(String a, String b) {
        return a + b;
    }

    public static String m(String a, String b, String c) {
        return a + b + c;
    }

    public static void x(String message, int value, String tag) {
        Log.w(tag, message + value);
    }
}
