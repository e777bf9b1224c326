/*
 * Continuation for a suspended emit: it stores the resume result, sets label's sign bit while
 * keeping the lower bits, and calls the collector's emit again with null and itself.
 */
package app.flow;

public final class ChannelFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public final kotlinx.coroutines.flow.FlowCollector flow;

   public ChannelFlowContinuation(kotlinx.coroutines.flow.FlowCollector flow, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
