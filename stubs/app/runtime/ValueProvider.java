package app.runtime;

/** Stand-in for a Mobile Ads internal dagger Provider: hands out a value. */
public interface ValueProvider {
    Object get();
}
