/*
 * Exposes the emit reference as a Function3, after the library checks at class load that its arity
 * is 3.
 */
package app.flow;

public abstract class EmitFunctions {
   public static final kotlin.jvm.functions.Function3 emitFunction;

   static {
      EmitFunctionReference reference = EmitFunctionReference.INSTANCE;
      kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(reference, 3);
      emitFunction = reference;
   }
}
