package app.report;

/** Stand-in for Crashlytics' HttpResponse: the body and status code of a request. */
public final class HttpResult {
    public final String body;
    public final int code;

    public HttpResult(String body, int code) {
        this.body = body;
        this.code = code;
    }
}
