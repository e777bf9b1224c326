package com.google.android.gms.internal.measurement;

/** Stand-in for the protobuf ByteString bundled in measurement: z() is its size. */
public final class r5_2 {
    public final byte[] bytes;

    public r5_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public int z() {
        return bytes.length;
    }
}
