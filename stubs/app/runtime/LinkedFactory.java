package app.runtime;

/** Stand-in for Mobile Ads' internal dagger a factory linking the graph and module: it keeps its inputs. */
public final class LinkedFactory implements ValueProvider {
    public final Object[] inputs;

    public LinkedFactory(ItemClickListener graph, ModuleBinding module) {
        this.inputs = new Object[]{graph, module};
    }

    @Override
    public Object get() {
        return this;
    }
}
