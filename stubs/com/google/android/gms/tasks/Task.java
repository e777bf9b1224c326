package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' Task (com.google.android.gms.tasks.Task with its implementation):
 * completes once with a result, an exception or a cancel; listeners in b run when it completes.
 */
public class Task {
    public final Queue b = new Queue();
    public boolean complete;
    public boolean d;
    public Object result;
    public Exception exception;

    public synchronized boolean h() {
        return complete;
    }

    public synchronized Exception f() {
        return exception;
    }

    public synchronized Object g() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public final void setResult(Object value) {
        synchronized (this) {
            if (complete) return;
            complete = true;
            result = value;
        }
        o();
    }

    public final void setException(Exception e) {
        synchronized (this) {
            if (complete) return;
            complete = true;
            exception = e;
        }
        o();
    }

    public final void cancel() {
        synchronized (this) {
            if (complete) return;
            complete = d = true;
        }
        o();
    }

    /** Runs the queued listeners once the task is complete. */
    public final void o() {
        if (h()) {
            b.flush(this);
        }
    }

    public static final class Queue {
        private final List<OnCompleteListener> listeners = new ArrayList<>();

        public synchronized void d(OnCompleteListener listener) {
            listeners.add(listener);
        }

        void flush(Task task) {
            List<OnCompleteListener> run;
            synchronized (this) {
                run = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListener listener : run) {
                listener.onComplete(task);
            }
        }
    }
}
