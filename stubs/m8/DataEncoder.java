package m8;

import j8.ObjectEncoder;
import java.io.OutputStream;
import java.util.Map;

/** Stand-in for Firebase encoders' ProtobufDataEncoderContext: the stream and encoders an ObjectEncoder writes with. */
public final class DataEncoder {
    public final OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public DataEncoder(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
