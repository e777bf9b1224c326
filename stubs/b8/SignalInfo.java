package b8;

/** Stand-in for Crashlytics' report value Session.Event.Application.Execution.Signal. */
public final class SignalInfo {
    public final String name;
    public final String code;
    public final Long address;

    public SignalInfo(String name, String code, Long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }
}
