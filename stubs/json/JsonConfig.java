package json;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase encoders' JsonDataEncoderBuilder settings. */
public final class JsonConfig {
    public final Map objectEncoders = new HashMap();
    public final Map valueEncoders = new HashMap();
    public JsonValueWriter.Encoder fallbackEncoder;
    public boolean ignoreNullValues;
}
