// Stand-in for Google Mobile Ads' LoadAdError: why a load failed. Every load of the stand-in fails
// with "no fill" (code 3).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }

    public static LoadAdError noFill() { return new LoadAdError(3, "No ad to show (ads stand-in).", "com.google.android.gms.ads"); }
}
