package errors;

/** Stand-in for Firebase Remote Config's FirebaseRemoteConfigClientException with a code. */
public final class ConfigException extends Exception {
    public final int code;

    public ConfigException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
