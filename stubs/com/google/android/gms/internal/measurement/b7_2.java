package com.google.android.gms.internal.measurement;

/** Stand-in for the protobuf MessageLite bundled in measurement. */
public interface b7_2 {
}
