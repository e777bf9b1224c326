/*
 * Exercises small coroutine helpers of app.flow: a ChannelFlow subclass end to end, the emit
 * function reference, marker objects, the system-property readers, and awaiting Tasks that
 * succeed, finish later, fail or are cancelled.
 */
package app.flow;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;

public class FlowPiecesTest {
    static class Sub extends ChannelFlow {
        /**
         * Built with an empty context and a capacity of 64, the value toString reports below.
         */
        Sub() { super(EmptyCoroutineContext.INSTANCE, 64, 1); }

        @Override
        public Object collectTo(ProducerScope scope, Continuation c) {
            // offer does not suspend, and with room for 64 items all three values fit.
            for (int i = 1; i <= 3; i++) scope.offer(i);
            return kotlin.Unit.INSTANCE;
        }
    }

    @Test
    public void channelFlowCollectsWhatItProduces() throws Exception {
        Sub flow = new Sub();
        assertEquals("Sub[capacity=64]", flow.toString());
        List<Object> got = new ArrayList<>();
        FlowCollector collector = (value, cont) -> { got.add(value); return kotlin.Unit.INSTANCE; };
        // runBlocking drives collect on this thread, so the three values are in got when it
        // returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> flow.collect(collector, (Continuation) cont));
        assertEquals(List.of(1, 2, 3), got);
        // the emit function reference hands the value to the collector
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> EmitFunctions.emitFunction.invoke(collector, 9, cont));
        // The emitted 9 lands after 1, 2 and 3, at index 3.
        assertEquals(9, got.get(3));
    }

    @Test
    public void smallPieces() {
        // Returns its first argument plus one, so 4 becomes 5; the second argument does not change
        // the result.
        assertEquals(5, IncrementFunction.INSTANCE.invoke(4, "x"));
        assertEquals(0, new AbortFlowException(null).getStackTrace().length);
        assertSame(EmptyCoroutineContext.INSTANCE, EmptyContinuation.INSTANCE.getContext());
        ExceptionalContext ctx = new ExceptionalContext(EmptyCoroutineContext.INSTANCE, new RuntimeException());
        // The context holds no Job, so removing the Job key gives back EmptyCoroutineContext
        // itself.
        assertSame(EmptyCoroutineContext.INSTANCE, ctx.minusKey(kotlinx.coroutines.Job.Key));
        assertEquals("<NULL>", TaskUtils.NULL.toString());
    }

    @Test
    public void propertyReaders() {
        // System properties are global to the JVM, so isl.p stays set for later tests in the same
        // run.
        System.setProperty("isl.p", "-42");
        assertEquals(-42, TaskUtils.getLongProperty("isl.p", 7, -100, 100));
        // An absent property yields the default 7 even though 7 lies outside 10..100, so defaults
        // are not range-checked.
        assertEquals(7, TaskUtils.getLongProperty("isl.absent", 7, 10, 100));
        System.setProperty("isl.p", "9223372036854775807");
        assertEquals(Long.MAX_VALUE, TaskUtils.getLongProperty("isl.p", 0, 0, Long.MAX_VALUE));
        System.setProperty("isl.p", "0");
        try {
            // A value of 0 is refused, and the message gives the allowed range as 1..10.
            TaskUtils.getIntProperty("isl.p", 5, 0, 10, 4);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("should be in range 1..10"));
        }
        System.setProperty("isl.p", "12a");
        try {
            TaskUtils.getLongProperty("isl.p", 0, 0, 100);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("unrecognized value '12a'"));
        }
    }

    @Test
    public void awaitTask() throws Exception {
        Task done = Tasks.forResult("r");
        assertEquals("r", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> TaskUtils.await(done, (kotlin.coroutines.jvm.internal.ContinuationImpl) c)));
        TaskCompletionSource later = new TaskCompletionSource();
        // Completes the task after about 100 ms, usually after await has started waiting, so the
        // resume path is exercised as well.
        new Thread(() -> { sleep(); later.setResult("late"); }).start();
        assertEquals("late", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> TaskUtils.await(later.getTask(), (kotlin.coroutines.jvm.internal.ContinuationImpl) c)));
        Task failed = Tasks.forException(new java.io.IOException("io"));
        try {
            // A null continuation is enough only if await settles an already failed task without
            // suspending. The exception carries the task's message io.
            TaskUtils.await(failed, null);
            fail();
        } catch (Exception e) {
            assertEquals("io", e.getMessage());
        }
        Task cancelled = Tasks.forCanceled();
        assertThrows(CancellationException.class, () -> TaskUtils.await(cancelled, null));
    }

    static void sleep() {
        try { Thread.sleep(100); } catch (InterruptedException ignored) { }
    }
}
