package config;

/** Stand-in for Firebase Remote Config's ConfigGetParameterHandler. */
public interface ConfigGetter {
    String getValue(String key);
}
