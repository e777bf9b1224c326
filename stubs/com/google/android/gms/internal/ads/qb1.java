package com.google.android.gms.internal.ads;

/** Stand-in for Mobile Ads' internal dagger Preconditions. */
public final class qb1 {
    public static void u(Object value) {
        if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
