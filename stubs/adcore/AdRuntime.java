package adcore;

import adkit.AdUtils;

/** Stand-in for Google Mobile Ads' internal runtime holder, giving its utilities. */
public final class AdRuntime {
    public static final AdRuntime INSTANCE = new AdRuntime();
    public final AdUtils utils = new AdUtils();
}
