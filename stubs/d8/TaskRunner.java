package d8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

/** Stand-in for Crashlytics' SessionReportingCoordinator: there are no reports to send. */
public final class TaskRunner {
    public Task submit(String sessionId, Executor executor) {
        return Tasks.forResult(null);
    }
}
