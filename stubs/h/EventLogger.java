package h;

import b4.TransportRuntime;

/** Stand-in for Play Billing's event logger: hands each event to its transport unless disabled. */
public final class EventLogger {
    public TransportRuntime.Transport transport;
    public boolean disabled;

    public EventLogger(int unused) {
    }

    public void log(Object event) {
        if (!disabled && transport != null) {
            transport.send(event);
        }
    }
}
