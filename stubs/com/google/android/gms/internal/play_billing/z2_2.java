package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's client info proto. */
public final class z2_2 {
}
