package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the protobuf CodedOutputStream bundled in measurement, writing to a byte buffer:
 * r tag, d fixed64, c fixed32, n uint64 varint, m uint32 varint, q int32 varint, b raw byte, e
 * length-prefixed bytes. b links back to the field writer that uses it.
 */
public final class s5_2 {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public Object b;

    public void r(int field, int wireType) {
        m((field << 3) | wireType);
    }

    public void d(long value) {
        for (int i = 0; i < 8; i++) b((byte) (value >>> (8 * i)));
    }

    public void c(int value) {
        for (int i = 0; i < 4; i++) b((byte) (value >>> (8 * i)));
    }

    public void n(long value) {
        while ((value & ~0x7FL) != 0) {
            b((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        b((byte) value);
    }

    public void m(int value) {
        n(value & 0xFFFFFFFFL);
    }

    public void q(int value) {
        n(value);
    }

    public void b(byte value) {
        out.write(value);
    }

    public void e(r5_2 bytes) {
        m(bytes.z());
        out.write(bytes.bytes, 0, bytes.bytes.length);
    }
}
