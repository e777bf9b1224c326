package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's API success event proto. */
public final class m2_2 {
}
