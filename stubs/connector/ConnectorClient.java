package connector;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase's AnalyticsConnector: keeps the events logged to it and sends none. */
public class ConnectorClient implements EventConnector {
    public final List<Object[]> events = new ArrayList<>();

    public void logEvent(String origin, String name, Bundle params) {
        events.add(new Object[]{origin, name, params});
    }
}
