package app.runtime;

/** Stand-in for a Mobile Ads internal dagger module. */
public final class ModuleBinding {
}
