package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal ad listener told two on/off states. */
public interface e70 {
    void k(boolean value);

    void e(boolean value);
}
