/*
 * A coroutine block that adds 0.01 to a shared FloatRef and passes the new value to a callback,
 * both formatted and raw. create copies the same state and callback into each new run, so repeated
 * runs keep adding to one value.
 */
package app.helpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ProgressIncrementer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.FloatRef state;
    public final Function2 callback;

    public ProgressIncrementer(Ref.FloatRef state, Function2 callback, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProgressIncrementer(this.state, this.callback, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProgressIncrementer)this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Example: 41.5 becomes 41.51 and is sent as "41.51%" and 41.51. format uses the default
        // locale, so a comma separator can appear.
        this.callback.invoke(String.format("%.2f", this.state.element += 0.01f).concat("%"), this.state.element);
        return Unit.INSTANCE;
    }
}
