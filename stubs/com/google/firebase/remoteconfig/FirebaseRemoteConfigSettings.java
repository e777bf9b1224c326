// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its builder.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private final long fetchTimeoutInSeconds;
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(long fetchTimeout, long minimumFetchInterval) {
        this.fetchTimeoutInSeconds = fetchTimeout;
        this.minimumFetchIntervalInSeconds = minimumFetchInterval;
    }

    public static final class Builder {
        private long fetchTimeoutInSeconds = 60;
        private long minimumFetchIntervalInSeconds = 43200;

        /**
         * Neither setter rejects a negative value, while Firebase's builder throws
         * IllegalArgumentException for one.
         */
        public Builder setFetchTimeoutInSeconds(long seconds) { this.fetchTimeoutInSeconds = seconds; return this; }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) { this.minimumFetchIntervalInSeconds = seconds; return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(fetchTimeoutInSeconds, minimumFetchIntervalInSeconds); }
    }
}
