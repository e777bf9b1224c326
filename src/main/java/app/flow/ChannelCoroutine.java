package app.flow;

import da.t_2;

public final class ChannelCoroutine extends t_2 {
   public ChannelCoroutine(j9.e_2 continuation, j9.j_2 context) {
      super(continuation, context);
   }

   /**
    * Defers entirely to B with the same throwable and returns its result.
    */
   @Override
   public final boolean F(Throwable exception) {
      return this.B(exception);
   }
}
