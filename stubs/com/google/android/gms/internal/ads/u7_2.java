package com.google.android.gms.internal.ads;

import java.io.IOException;

/** Stand-in for the ExoPlayer WavHeaderReader ChunkHeader bundled in Mobile Ads: id a, size b. */
public final class u7_2 {
    public final int a;
    public final long b;

    public u7_2(int id, long size) {
        this.a = id;
        this.b = size;
    }

    public static u7_2 a(q0_2 input, yw0 scratch) throws IOException {
        ((j0_2) input).K(scratch.a, 0, 8, false);
        scratch.i(0);
        return new u7_2(scratch.q(), scratch.B());
    }
}
