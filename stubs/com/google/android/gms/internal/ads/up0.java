package com.google.android.gms.internal.ads;

import android.os.Bundle;
import future.PendingValue;

/** Stand-in for a Mobile Ads internal signals source. */
public interface up0 {
    PendingValue a(Bundle extras);
}
