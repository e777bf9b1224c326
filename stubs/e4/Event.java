package e4;

/** Stand-in for Google datatransport's Event: a payload sent through a transport. */
public final class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
