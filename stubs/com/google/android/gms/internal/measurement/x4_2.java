package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement internal holding its default value. */
public final class x4_2 {
    public static final Object g = new Object();
}
