package ha;

import java.util.concurrent.Executor;

/** Stand-in for kotlinx-coroutines-play-services' DirectExecutor: runs on the calling thread. */
public final class a_2 implements Executor {
    public static final a_2 F = new a_2();

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
