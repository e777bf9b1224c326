package app.runtime;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the Mobile Ads SDK's worker thread factory, which BackgroundExecutor names and no
 * registry here serves. Makes the executor's worker thread and records it, so work sent from that
 * thread runs inline.
 */
public final class TrackingThreadFactory implements ThreadFactory {
    public final BackgroundExecutor owner;

    public TrackingThreadFactory(BackgroundExecutor owner) {
        this.owner = owner;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "AdWorker #" + owner.activeCount.getAndIncrement());
        owner.mainThread = new WeakReference(thread);
        return thread;
    }
}
