package com.google.android.gms.internal.ads;

/** Stand-in for Mobile Ads' internal ad-request pipeline stages. */
public enum bv0 {
    SIGNALS, REQUEST_PARCEL
}
