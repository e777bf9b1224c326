package binding;

import app.runtime.ScopedProvider;

/** Stand-in for Mobile Ads' internal dagger InstanceFactory: provides the instance it was given. */
public final class InstanceHolder extends ScopedProvider {
    public InstanceHolder(Object instance) {
        super(() -> instance);
        if (instance == null) throw new NullPointerException("instance cannot be null");
    }
}
