/*
 * Pairs a coroutine context with a Throwable. Every context operation goes straight to the
 * delegate, so none of them shows the exception; it can be reached only through the field.
 */
package app.flow;

public final class ExceptionalContext implements kotlin.coroutines.CoroutineContext {
   public final Throwable exception;
   public final kotlin.coroutines.CoroutineContext delegate;

   public ExceptionalContext(kotlin.coroutines.CoroutineContext delegate, Throwable exception) {
      this.exception = exception;
      this.delegate = delegate;
   }

   @Override
   public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
      return this.delegate.get(key);
   }

   @Override
   public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
      return this.delegate.fold(initial, operation);
   }

   @Override
   public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
      return this.delegate.minusKey(key);
   }

   /**
    * Returns the delegate's sum rather than a new wrapper, so the exception is not carried into
    * the result; minusKey behaves the same way.
    */
   @Override
   public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
      return this.delegate.plus(context);
   }
}
