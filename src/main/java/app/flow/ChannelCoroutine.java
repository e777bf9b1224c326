/*
 * A scope coroutine built from a context and a continuation; when a child fails, it cancels itself
 * with the child's exception and returns what cancelImpl reports.
 */
package app.flow;

import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ChannelCoroutine extends ScopeCoroutine {
   public ChannelCoroutine(kotlin.coroutines.Continuation continuation, kotlin.coroutines.CoroutineContext context) {
      super(context, continuation);
   }

   @Override
   public final boolean childCancelled(Throwable exception) {
      return this.cancelImpl$kotlinx_coroutines_core(exception);
   }
}
