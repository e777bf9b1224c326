package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

/** Stand-in for the ExoPlayer ParsableByteArray bundled in Mobile Ads: bytes a, position b, limit c. */
public final class yw0 {
    public byte[] a;
    public int b;
    public int c;

    public yw0(int size) {
        this(new byte[size]);
    }

    public yw0(byte[] data) {
        this.a = data;
        this.c = data.length;
    }

    public int n() {
        return c - b;
    }

    public void i(int position) {
        if (position < 0 || position > c) throw new IllegalArgumentException();
        b = position;
    }

    public void j(int count) {
        i(b + count);
    }

    public int v() {
        return a[b++] & 0xFF;
    }

    public int z() {
        return (v() << 8) | v();
    }

    public int q() {
        return (v() << 24) | (v() << 16) | (v() << 8) | v();
    }

    public long B() {
        return (v() | (v() << 8) | (v() << 16) | ((long) v() << 24)) & 0xFFFFFFFFL;
    }

    public String a(int length, Charset charset) {
        String s = new String(a, b, length, charset);
        b += length;
        return s;
    }
}
