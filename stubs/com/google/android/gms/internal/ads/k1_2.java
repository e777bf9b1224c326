package com.google.android.gms.internal.ads;

/** Stand-in for the ExoPlayer TrackOutput bundled in Mobile Ads: takes sample bytes, then their metadata. */
public interface k1_2 {
    void c(int length, yw0 data);

    void d(long timeUs, int flags, int size, int offset, Object cryptoData);
}
