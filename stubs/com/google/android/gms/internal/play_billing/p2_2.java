package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's API failure event proto. */
public final class p2_2 {
}
