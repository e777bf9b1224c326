package app.runtime;

/** Stand-in for a Mobile Ads internal dagger factory of default values. */
public final class DefaultBindings implements ValueProvider {
    public static final DefaultBindings instance = new DefaultBindings();

    @Override
    public Object get() {
        return new Object();
    }
}
