package app.runtime;

/** Stand-in for a merged Mobile Ads internal dagger factory: kind 0 gives the graph, 1 a new AppState. */
public final class ItemClickListener implements ValueProvider {
    public final int kind;
    public final Object source;

    public ItemClickListener(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        return kind == 0 ? source : new AppState();
    }
}
