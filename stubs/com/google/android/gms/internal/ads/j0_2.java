package com.google.android.gms.internal.ads;

import java.io.EOFException;

/**
 * Stand-in for the ExoPlayer DefaultExtractorInput bundled in Mobile Ads, over a byte array: K
 * peeks bytes ahead of the read position, f skips (and ends the peek).
 */
public final class j0_2 implements q0_2 {
    public final byte[] data;
    public int position;
    public int peekPosition;

    public j0_2(byte[] data) {
        this.data = data;
    }

    public boolean K(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
        if (peekPosition + length > data.length) {
            if (allowEndOfInput) return false;
            throw new EOFException();
        }
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
        return true;
    }

    public void f(int length) throws EOFException {
        if (position + length > data.length) throw new EOFException();
        position += length;
        peekPosition = position;
    }
}
