package app.identifier;

import com.google.android.gms.tasks.Task;

public interface AppSetIdProvider {

    /**
     * Returns a Task rather than a plain id value.
     */
    Task getAppSetId();
}
