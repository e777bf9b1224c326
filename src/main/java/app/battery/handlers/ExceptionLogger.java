package app.battery.handlers;

import j9.AbstractCoroutineContextElement;
import j9.CoroutineContext;
import y9.CoroutineExceptionHandler;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Uncaught coroutine failures routed here are only printed, not rethrown.
        exception.printStackTrace();
    }

    public ExceptionLogger(j9.i_2 key) {
        super(key);
    }
}
