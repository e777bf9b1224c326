package j8;

/** Stand-in for Firebase encoders' EncodingException. */
public final class EncodingException extends java.io.IOException {
    public EncodingException(String message) {
        super(message);
    }
}
