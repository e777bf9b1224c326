package app.runtime;

/** Stand-in for Mobile Ads' internal dagger a factory of the app context value: it keeps its inputs. */
public final class ContextFactory implements ValueProvider {
    public final Object[] inputs;

    public ContextFactory(binding.InstanceHolder application, ScopedProvider state) {
        this.inputs = new Object[]{application, state};
    }

    @Override
    public Object get() {
        return this;
    }
}
