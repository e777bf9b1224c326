package com.google.android.gms.internal.ads;

import future.PendingValue;

/** Stand-in for Mobile Ads' internal utility class zt0. */
public final class zt0 {
    /** Starts the pipeline's stage from one input. */
    public static cv0.Stage Z0(PendingValue input, bv0 stage, cv0 pipeline) {
        return pipeline.a(stage, new PendingValue[]{input});
    }

    /** Throws IllegalStateException when the condition is false. */
    public static void S1(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }
}
