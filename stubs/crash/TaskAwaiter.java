package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for Crashlytics' CrashlyticsBackgroundWorker (submitTask runs a callable on its own
 * thread) and Utils.awaitEvenIfOnMainThread (await waits up to 4 s for a task).
 */
public final class TaskAwaiter {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Task submitTask(Callable callable) {
        TaskCompletionSource source = new TaskCompletionSource();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public static Object await(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, done -> latch.countDown());
        if (!latch.await(4, TimeUnit.SECONDS)) {
            throw new TimeoutException();
        }
        // A failed task throws RuntimeExecutionException from getResult here; Crashlytics'
        // awaitEvenIfOnMainThread throws IllegalStateException, or CancellationException when
        // canceled.
        return task.getResult();
    }
}
