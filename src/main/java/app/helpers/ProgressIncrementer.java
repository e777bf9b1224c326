package app.helpers;

import java.util.Arrays;

import app.util.FloatRef;
import continuations.Continuation;
import functions.SuspendFunction2;
import lang.UnitValue;
import suspend.SuspendLambdaBase;

/**
 * Same as ProgressReporter, except that it first adds 0.01 to the shared value, so each call moves
 * the value by one hundredth.
 */
public final class ProgressIncrementer extends SuspendLambdaBase implements SuspendFunction2 {
    public final FloatRef state;
    public final SuspendFunction2 callback;

    public ProgressIncrementer(FloatRef state, SuspendFunction2 callback, Continuation completion) {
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
        return ((ProgressIncrementer)this.create(p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The increment happens before formatting: 12.34 becomes 12.35 and is reported as
        // "12.35%". Float sums are inexact, and the two-decimal text hides this.
        this.callback.invoke(String.format("%.2f", Arrays.copyOf(new Object[]{new Float(this.state.value += 0.01f)}, 1)).concat("%"), new Float(this.state.value));
        return UnitValue.INSTANCE;
    }
}
