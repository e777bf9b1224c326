package app.flow;

/**
 * Shared continuation with the empty context. Any result passed to k is dropped.
 */
public final class EmptyContinuation implements j9.e_2 {
   public static final EmptyContinuation INSTANCE;

   @Override
   public final j9.j_2 getContext() {
      return j9.k_2.F;
   }

   @Override
   public final void k(Object result) {
   }

   static {
      INSTANCE = new EmptyContinuation();
   }
}
