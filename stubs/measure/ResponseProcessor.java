package measure;

import java.util.Map;

/** Stand-in for the measurement object that handles an upload response. */
public interface ResponseProcessor {
    void onResponse(String name, int status, Throwable error, byte[] body, Map headers);
}
