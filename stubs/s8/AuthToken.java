package s8;

/** Stand-in for Firebase Installations' InstallationTokenResult value. */
public final class AuthToken {
    public final String token;
    public final Long tokenExpirationTimestamp;
    public final TokenSource source;

    public AuthToken(String token, Long tokenExpirationTimestamp, TokenSource source) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.source = source;
    }
}
