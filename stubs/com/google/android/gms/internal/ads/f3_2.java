package com.google.android.gms.internal.ads;

/** Stand-in for the ExoPlayer VorbisComment bundled in Mobile Ads. */
public final class f3_2 {
    public final String key;
    public final String value;

    public f3_2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
