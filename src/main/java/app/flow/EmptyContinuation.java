/*
 * A shared continuation with the empty context that ignores every result passed to resumeWith, so
 * resuming it does nothing.
 */
package app.flow;

public final class EmptyContinuation implements kotlin.coroutines.Continuation {
   public static final EmptyContinuation INSTANCE;

   @Override
   public final kotlin.coroutines.CoroutineContext getContext() {
      return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
   }

   @Override
   public final void resumeWith(Object result) {
   }

   static {
      INSTANCE = new EmptyContinuation();
   }
}
