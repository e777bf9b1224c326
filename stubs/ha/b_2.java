package ha;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlinx.coroutines.CancellableContinuation;

/** Stand-in for kotlinx-coroutines-play-services' Task.await listener: resumes the awaiting coroutine. */
public final class b_2 implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public b_2(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        Exception e = task.f();
        if (e != null) {
            continuation.resumeWith(kotlin.ResultKt.createFailure(e));
        } else if (task.d) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.g());
        }
    }
}
