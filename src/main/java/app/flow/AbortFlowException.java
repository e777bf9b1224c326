/*
 * A CancellationException that carries, in a transient field, the FlowCollector it was raised for,
 * with a fixed message.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
   public final transient kotlinx.coroutines.flow.FlowCollector collector;

   public AbortFlowException(kotlinx.coroutines.flow.FlowCollector collector) {
      super("Flow was aborted, no more elements needed");
      this.collector = collector;
   }

   /**
    * Stack capture is skipped: the trace is set to an empty array and the same instance is
    * returned, so creating and throwing it stays cheap.
    */
   @Override
   public final Throwable fillInStackTrace() {
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
