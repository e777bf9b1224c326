package com.google.android.gms.internal.ads;

/** Stand-in for the ExoPlayer ParserException bundled in Mobile Ads. */
public final class ht extends java.io.IOException {
    public ht(String message, Throwable cause) {
        super(message, cause);
    }

    public static ht a(String message, Throwable cause) {
        return new ht(message, cause);
    }

    public static ht b(String message) {
        return new ht(message, null);
    }
}
