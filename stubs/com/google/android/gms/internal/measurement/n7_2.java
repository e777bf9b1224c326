package com.google.android.gms.internal.measurement;

/** Stand-in for the protobuf Schema bundled in measurement: c writes a message to a field writer. */
public interface n7_2 {
    void c(Object message, Object writer);
}
