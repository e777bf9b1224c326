package a8;

import java.io.IOException;

/** Stand-in for a Crashlytics stream a chunk is read from. */
public interface ChunkInput {
    void read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
