package app.runtime;

/** Stand-in for Mobile Ads' internal dagger DoubleCheck.provider. */
public final class ScopedProviders {
    public static ScopedProvider cached(ValueProvider provider) {
        return provider instanceof ScopedProvider ? (ScopedProvider) provider : new ScopedProvider(provider);
    }
}
