package app.runtime;

import wiring.Tuple;

/** Stand-in for a Mobile Ads internal dagger Factory whose value is a Tuple. */
public interface ValueFactory extends ValueProvider {
    @Override
    Tuple get();
}
