// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config), which no registry
// here serves: it takes the settings given and fetches nothing (nothing in the app reads a value).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {}

    /** Nothing to fetch: the defaults stay active. */
    public void fetchAndActivate() {}
}
