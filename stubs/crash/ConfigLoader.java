package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import d8.TaskRunner;

/** Stand-in for Crashlytics' CrashlyticsController: its worker, report coordinator and analytics event task. */
public final class ConfigLoader {
    public final TaskAwaiter backgroundWorker = new TaskAwaiter();
    public final TaskRunner taskRunner = new TaskRunner();

    public static Task load(ConfigLoader controller) {
        return Tasks.forResult(null);
    }
}
