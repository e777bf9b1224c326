package com.google.android.gms.tasks;

import java.util.List;

/** Stand-in for Play services' Tasks: a completed task, and one that completes when all given do. */
public final class Tasks {
    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public static Task whenAll(List<Task> tasks) {
        Task all = new Task();
        int[] left = {tasks.size()};
        if (left[0] == 0) all.setResult(null);
        for (Task t : tasks) {
            t.b.d(done -> {
                if (done.f() != null) all.setException(done.f());
                else if (done.d) all.cancel();
                else synchronized (left) { if (--left[0] == 0) all.setResult(null); }
            });
            t.o();
        }
        return all;
    }
}
