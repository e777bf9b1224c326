package json;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for Firebase encoders' JSON writer: null, strings, numbers, booleans, maps and
 * collections as JSON; any other object through the encoder registered for its class (or the
 * fallback), which adds its fields with add(name, value).
 */
public final class JsonValueWriter {
    public interface Encoder {
        void encode(Object value, JsonValueWriter writer) throws IOException;
    }

    public final JsonWriter jsonWriter;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Encoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonValueWriter(Writer writer, Map objectEncoders, Map valueEncoders, Encoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonValueWriter add(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            jsonWriter.value(value.toString());
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection) value) add(item);
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Object e : ((Map) value).entrySet()) add(String.valueOf(((Map.Entry) e).getKey()), ((Map.Entry) e).getValue());
            jsonWriter.endObject();
        } else {
            // Only objectEncoders and the fallback are tried here, and valueEncoders is never
            // read, unlike Firebase's JSON encoder context, which also looks up value encoders.
            Encoder encoder = (Encoder) objectEncoders.get(value.getClass());
            if (encoder == null) encoder = fallbackEncoder;
            if (encoder == null) throw new IOException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            jsonWriter.beginObject();
            encoder.encode(value, this);
            jsonWriter.endObject();
        }
        return this;
    }

    public JsonValueWriter add(String name, Object value) throws IOException {
        if (value == null && ignoreNullValues) return this;
        jsonWriter.name(name);
        return add(value);
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
