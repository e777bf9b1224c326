package app.runtime;

/** Stand-in for Mobile Ads' internal dagger the factory of the signals pipeline: it keeps its inputs. */
public final class GraphFactory implements ValueProvider {
    public final Object[] inputs;

    public GraphFactory(binding.InstanceHolder application, ScopedProvider defaults, ScopedProvider state, ScopedProvider linked, ScopedProvider context, ProductDetailsInfo productDetails, ScopedProvider indexed) {
        this.inputs = new Object[]{application, defaults, state, linked, context, productDetails, indexed};
    }

    @Override
    public Object get() {
        return this;
    }
}
