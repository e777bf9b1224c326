package measure;

import java.util.Map;

/** Stand-in for measurement's network response callback. */
public interface ResponseListener {
    void logEvent(String name, int status, Throwable error, byte[] body, Map headers);
}
