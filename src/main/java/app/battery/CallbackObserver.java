/*
 * Adapts a one-argument function into a LiveData Observer, passing each new value straight to it.
 */
package app.battery;

import androidx.lifecycle.Observer;

import callbacks.StateFunction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer {
    public final Function1 function;

    public CallbackObserver(StateFunction stateFunction) {
        this.function = stateFunction;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Two wrappers count as equal, and hash alike, when their wrapped functions are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof CallbackObserver)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, ((CallbackObserver) obj).function);
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
