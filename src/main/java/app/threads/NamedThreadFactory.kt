package app.threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

/** Threads named after the executor, numbered from the counter. */
class NamedThreadFactory(private val name: String, private val counter: AtomicLong) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name + counter.getAndIncrement())
}
