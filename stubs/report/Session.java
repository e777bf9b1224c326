package report;

import java.util.List;

/** Stand-in for Crashlytics' CrashlyticsReport.Session value. */
public final class Session {
    public final String generator;
    public final String identifier;
    public final String appQualitySessionId;
    public final Long startedAt;
    public final Long endedAt;
    public final Boolean crashed;
    public final SessionApp app;
    public final SessionUser user;
    public final SessionOs os;
    public final SessionDevice device;
    public final List events;
    public final Integer generatorType;

    /**
     * Unlike Crashlytics' AutoValue session, there is no equals or hashCode here, so two sessions
     * match only if identical.
     */
    public Session(String generator, String identifier, String appQualitySessionId, Long startedAt, Long endedAt, Boolean crashed, SessionApp app, SessionUser user, SessionOs os, SessionDevice device, List events, Integer generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.appQualitySessionId = appQualitySessionId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        this.events = events;
        this.generatorType = generatorType;
    }
}
