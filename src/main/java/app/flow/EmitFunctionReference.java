package app.flow;

public final class EmitFunctionReference extends q9.h_2 implements p9.q_2 {
   /**
    * Arity 3 matches h: collector, value and continuation.
    */
   public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, ba.i_2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

   @Override
   public final Object h(ba.i_2 collector, Object value, Object continuation) {
      // continuation must be a j9.e_2, or the cast throws ClassCastException.
      return collector.a(value, (j9.e_2) continuation);
   }

   public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
