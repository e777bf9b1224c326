package listeners;

import android.animation.ValueAnimator;

import com.prilanix.batterymeter.views.Speedometer;

/**
 * Moves the Speedometer's fill to the animated angle and sets its speed back from that angle
 * (the inverse of speedToAngle), so the centred text follows the fill.
 */
public final class SpeedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Speedometer speedometer;
    public final boolean isDecreasing;

    public SpeedUpdateListener(Speedometer speedometer, boolean isDecreasing) {
        this.speedometer = speedometer;
        this.isDecreasing = isDecreasing;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Speedometer view = speedometer;
        view.currentAngle = (Float) animation.getAnimatedValue();
        view.speed = Math.round((view.currentAngle - view.zeroSpeedAngle) / (view.maxSpeedAngle - view.zeroSpeedAngle) * view.getMaxSpeed());
        view.invalidate();
    }
}
