package app.gestures;

/**
 * Tap state for GestureTouchListener's second mode: the time of the last release and whether it
 * continues a sequence. update() is called on each release before the state is written.
 */
public final class TapTracker {
    public long lastTapTime;
    public boolean tapped;

    public void update() {
    }
}
