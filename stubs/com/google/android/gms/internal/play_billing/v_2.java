package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's hashing setting. */
public final class v_2 {
    public static int a;
}
