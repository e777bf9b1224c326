package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for Mobile Ads' internal crash reporter: it keeps no report and sends none. */
public final class tq {
    public static tq a(Context context) {
        return new tq();
    }

    public void f(String tag, Throwable t) {
    }
}
