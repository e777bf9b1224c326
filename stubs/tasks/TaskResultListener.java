package tasks;

/** Stand-in for Play services' task result listener. */
public interface TaskResultListener {
    void onResult(Object result);
}
