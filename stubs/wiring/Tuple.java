package wiring;

import app.runtime.ValueProvider;

/** Stand-in for a merged Mobile Ads internal value of three parts; kind tells which. */
public final class Tuple implements ValueProvider {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public Tuple(Object first, Object second, Object third, int kind, int unused) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return this;
    }
}
