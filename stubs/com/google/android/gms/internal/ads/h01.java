package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the charsets of Mobile Ads' bundled Guava (c = UTF-8). */
public final class h01 {
    public static final Charset c = StandardCharsets.UTF_8;
}
