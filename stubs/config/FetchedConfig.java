package config;

import org.json.JSONArray;

/** Stand-in for Firebase Remote Config's ConfigContainer: template version and rollouts metadata. */
public final class FetchedConfig {
    public long templateVersion;
    public JSONArray rolloutsMetadata = new JSONArray();
}
