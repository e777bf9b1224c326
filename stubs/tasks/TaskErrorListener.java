package tasks;

/** Stand-in for Play services' task error listener. */
public interface TaskErrorListener {
    void onError(Exception e);
}
