/*
 * Runs submitted tasks one at a time and in submission order on a single pool thread made by
 * TrackingThreadFactory. A task submitted from the thread held in mainThread runs at once on the
 * caller instead.
 */
package app.runtime;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundExecutor implements Executor {
    public final AtomicInteger activeCount = new AtomicInteger(1);
    /**
     * Starts out empty, so until a thread is stored here, execute queues every task.
     */
    public WeakReference mainThread = new WeakReference(null);
    public final ThreadPoolExecutor executor;

    public BackgroundExecutor() {
        TrackingThreadFactory threadFactory = new TrackingThreadFactory(this);
        this.executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Lets the single core thread end after 30 idle seconds; the pool starts a new thread for
        // the next task.
        this.executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(Runnable runnable) {
        if (Thread.currentThread() == this.mainThread.get()) {
            runnable.run();
        } else {
            this.executor.execute(runnable);
        }
    }
}
