package b4;

import android.content.Context;

/**
 * Stand-in for Google datatransport's TransportRuntime: gives transports that keep the events
 * sent to them in memory and deliver nothing anywhere.
 */
public final class TransportRuntime {
    private static TransportRuntime instance;

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new TransportRuntime();
        }
    }

    public static synchronized TransportRuntime getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    /**
     * The encoding is ignored and the runtime itself serves as the factory, unlike the library,
     * which returns a separate TransportFactory.
     */
    public TransportRuntime newFactory(Object encoding) {
        return this;
    }

    public Transport getTransport(String name, Object encoding, Object transformer) {
        return new Transport(name);
    }

    public static final class Transport {
        public final String name;
        public final java.util.List<Object> sent = new java.util.ArrayList<>();

        public Transport(String name) {
            this.name = name;
        }

        public void send(Object event) {
            sent.add(event);
        }
    }
}
