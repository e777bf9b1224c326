package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal listener told one on/off state. */
public interface jo1 {
    void e(boolean value);
}
