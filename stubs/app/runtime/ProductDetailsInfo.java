package app.runtime;

/** Stand-in for Mobile Ads' internal dagger a factory built from three providers: it keeps its inputs. */
public final class ProductDetailsInfo implements ValueProvider {
    public final Object[] inputs;

    public ProductDetailsInfo(ScopedProvider indexed, AppFactory appFactory, ScopedProvider state) {
        this.inputs = new Object[]{indexed, appFactory, state};
    }

    @Override
    public Object get() {
        return this;
    }
}
