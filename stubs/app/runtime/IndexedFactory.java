package app.runtime;

/** Stand-in for Mobile Ads' internal dagger a factory of a module value picked by index: it keeps its inputs. */
public final class IndexedFactory implements ValueProvider {
    public final Object[] inputs;

    public IndexedFactory(ModuleBinding module, int index) {
        this.inputs = new Object[]{module, index};
    }

    @Override
    public Object get() {
        return this;
    }
}
