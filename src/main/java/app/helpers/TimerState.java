/*
 * A mutable holder for an animation's timing: the owner, start and last-frame times, the running
 * Job and the speed, with durationMillis starting at 500.
 */
package app.helpers;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

public final class TimerState {

    public final LifecycleOwner lifecycleOwner;
    public long startTime;
    public long lastFrameTime;
    public long durationMillis;
    public Job animationJob;
    public float speed;

    public TimerState(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;

        this.durationMillis = 500L;
    }

}
