/*
 * Coroutine exception handler that prints the stack trace of any uncaught coroutine failure and
 * does nothing else. It joins a coroutine context under the key passed in.
 */
package app.battery.handlers;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        exception.printStackTrace();
    }

    public ExceptionLogger(CoroutineContext.Key key) {
        super(key);
    }
}
