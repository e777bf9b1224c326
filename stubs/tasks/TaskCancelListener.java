package tasks;

/** Stand-in for Play services' task cancel listener. */
public interface TaskCancelListener {
    void onCancel();
}
