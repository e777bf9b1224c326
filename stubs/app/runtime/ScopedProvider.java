package app.runtime;

/** Stand-in for Mobile Ads' internal dagger DoubleCheck: asks its provider once and keeps the value. */
public class ScopedProvider implements ValueProvider {
    private final ValueProvider provider;
    private Object value;
    private boolean done;

    public ScopedProvider(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = provider.get();
            done = true;
        }
        return value;
    }
}
