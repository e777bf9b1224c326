package features;

/** Stand-in for Play services' Feature (com.google.android.gms.common.Feature): a named API feature. */
public final class ApiFeature {
    public final String name;

    public ApiFeature(String name) {
        this.name = name;
    }
}
