// Stand-in for an internal type of Google Mobile Ads (obfuscated name t41), named only by
// MotionHelper's abstract members; its role in the SDK is unknown.
package com.google.android.gms.internal.ads;

public class t41 {
}
