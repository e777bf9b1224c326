/*
 * A coroutine block that reports a shared FloatRef to a callback without changing it. The value is
 * sent as a two-decimal percent string and as the raw float. create reuses the same state and
 * callback for each run.
 */
package app.helpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ProgressReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.FloatRef state;
    public final Function2 callback;

    public ProgressReporter(Ref.FloatRef state, Function2 callback, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProgressReporter(this.state, this.callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProgressReporter)this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Example: 99.999 is sent as "100.00%" while the raw value stays 99.999; the decimal
        // separator follows the default locale.
        this.callback.invoke(String.format("%.2f", this.state.element).concat("%"), this.state.element);
        return Unit.INSTANCE;
    }
}
