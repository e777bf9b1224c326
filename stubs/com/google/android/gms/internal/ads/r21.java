// Stand-in for an internal class of Google Mobile Ads (obfuscated name r21) that MotionHelper's
// unused createAdapter() builds around itself; its role in the SDK is unknown, so it only keeps the owner.
package com.google.android.gms.internal.ads;

public class r21 {
    public final Object owner;

    public r21(Object owner) {
        this.owner = owner;
    }
}
