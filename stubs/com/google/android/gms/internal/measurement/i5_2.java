package com.google.android.gms.internal.measurement;

/** Stand-in for the protobuf AbstractMessageLite bundled in measurement: a(schema) is its serialized size. */
public interface i5_2 extends b7_2 {
    int a(n7_2 schema);
}
