package b8;

import java.util.List;

/** Stand-in for Crashlytics' report value Session.Event.Application.Execution.Thread. */
public final class ThreadInfo {
    public final String name;
    public final Integer importance;
    public final List frames;

    public ThreadInfo(String name, Integer importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
