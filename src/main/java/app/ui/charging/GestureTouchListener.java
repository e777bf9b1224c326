/*
 * Touch listener whose target type depends on mode. Mode 0 feeds every event to a GestureDetector
 * and consumes it, while other modes update a TapTracker when the finger lifts and let the event
 * continue.
 */
package app.ui.charging;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.gestures.TapTracker;
import kotlin.jvm.internal.Intrinsics;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public GestureTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                GestureDetector gestureDetector = (GestureDetector) target;
                Intrinsics.checkNotNullParameter(gestureDetector, "$gestureDetector");
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            default:
                TapTracker tapTracker = (TapTracker) target;
                tapTracker.getClass();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // If more than 300 ms passed since the last tap, or the clock went backwards,
                    // tapped is cleared before update() runs. Example: last tap at 800 ms and
                    // release at 1000 ms gives 200, so tapped stays true for update().
                    long currentTimeMillis = System.currentTimeMillis() - tapTracker.lastTapTime;
                    if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                        tapTracker.tapped = false;
                    }
                    tapTracker.update();
                    tapTracker.tapped = true;
                    tapTracker.lastTapTime = System.currentTimeMillis();
                    return false;
                }
                return false;
        }
    }
}
