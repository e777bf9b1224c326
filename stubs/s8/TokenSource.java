package s8;

/** Stand-in for Firebase Installations' token response code. */
public enum TokenSource {
    OK
}
