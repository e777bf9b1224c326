package a8;

import java.io.IOException;

/** Stand-in for the Crashlytics callback that reads one chunk. */
public interface ChunkSource {
    void readChunk(ChunkInput input, int length) throws IOException;
}
