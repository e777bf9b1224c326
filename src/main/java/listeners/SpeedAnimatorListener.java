package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End listener of the Speedometer animation: runs the optional end callback.
 */
public final class SpeedAnimatorListener extends AnimatorListenerAdapter {
    public final Runnable onEnd;

    public SpeedAnimatorListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
