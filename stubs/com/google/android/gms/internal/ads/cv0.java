package com.google.android.gms.internal.ads;

import future.PendingValue;

/** Stand-in for Mobile Ads' internal pipeline: a stage is started from its inputs. */
public interface cv0 {
    Stage a(bv0 stage, PendingValue[] inputs);

    /** A pipeline stage being set up: f(step) adds a step, f() ends it with its future. */
    interface Stage {
        Stage f(Object step);

        wu0 f();
    }
}
