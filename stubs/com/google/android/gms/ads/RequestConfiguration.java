// Stand-in for Google Mobile Ads' RequestConfiguration: ad request settings, here only the defaults.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    private RequestConfiguration() {}

    public static final class Builder {
        public RequestConfiguration build() { return new RequestConfiguration(); }
    }
}
