package app.flow;

public abstract class EmitFunctions {
   public static final p9.q_2 emitFunction;

   static {
      EmitFunctionReference reference = EmitFunctionReference.INSTANCE;
      // e is called with arity 3 on the reference before it is published.
      j6.a_2.e(3, reference);
      emitFunction = reference;
   }
}
