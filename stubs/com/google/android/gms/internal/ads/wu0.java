package com.google.android.gms.internal.ads;

import future.PendingValue;

/** Stand-in for a Mobile Ads internal pipeline result future. */
public interface wu0 extends PendingValue {
}
