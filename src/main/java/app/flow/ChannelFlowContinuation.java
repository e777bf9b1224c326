package app.flow;

public final class ChannelFlowContinuation extends l9.c_2 {
   public int label;
   public Object result;
   public final ca.h_2 flow;

   public ChannelFlowContinuation(ca.h_2 flow, j9.e_2 completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object j(Object result) {
      this.result = result;
      // The sign bit is set on label before a is re-entered with a null first argument and this
      // continuation.
      this.label |= Integer.MIN_VALUE;
      return this.flow.a(null, this);
   }
}
