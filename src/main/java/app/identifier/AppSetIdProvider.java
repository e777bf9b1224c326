package app.identifier;

import tasks.TaskResult;

public interface AppSetIdProvider {

    /**
     * Returns a TaskResult rather than a plain id value.
     */
    TaskResult getAppSetId();
}
