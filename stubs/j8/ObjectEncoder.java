package j8;

import e4.Event;
import java.io.IOException;
import m8.DataEncoder;

/** Stand-in for Firebase encoders' ObjectEncoder. */
public interface ObjectEncoder {
    void encode(Event event, DataEncoder encoder) throws IOException;
}
