package com.google.android.gms.internal.ads;

/** Stand-in for the ExoPlayer ExtractorInput bundled in Mobile Ads. */
public interface q0_2 {
}
