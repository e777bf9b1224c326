package app.flow;

/**
 * exception is only stored. All four context operations forward to delegate unchanged, so the
 * stored throwable never alters lookups or combinations.
 */
public final class ExceptionalContext implements j9.j_2 {
   public final Throwable exception;
   public final j9.j_2 delegate;

   public ExceptionalContext(j9.j_2 delegate, Throwable exception) {
      this.exception = exception;
      this.delegate = delegate;
   }

   @Override
   public final j9.h_2 i(j9.i_2 key) {
      return this.delegate.i(key);
   }

   @Override
   public final Object w(Object initial, p9.p_2 operation) {
      return this.delegate.w(initial, operation);
   }

   @Override
   public final j9.j_2 z(j9.i_2 key) {
      return this.delegate.z(key);
   }

   @Override
   public final j9.j_2 q(j9.j_2 context) {
      return this.delegate.q(context);
   }
}
