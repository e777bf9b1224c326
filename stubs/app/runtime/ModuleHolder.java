package app.runtime;

/** Stand-in for the Mobile Ads internal holder of the dagger module instance. */
public final class ModuleHolder {
    public static final ModuleBinding instance = new ModuleBinding();
}
