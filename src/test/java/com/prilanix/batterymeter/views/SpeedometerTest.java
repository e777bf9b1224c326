/*
 * Robolectric tests build the Speedometer view with an empty attribute set. The first test checks
 * that repeated zero-length animations land on the final value and angle with one animator
 * listener. The second checks the default text and fill colours. The third lays the view out 1000
 * px wide and records where the first line is drawn, checking that the first tick sits at the
 * arc's start for both the partial dial and the full-circle ring.
 */
package com.prilanix.batterymeter.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dial animates to a value and shows it; repeated updates keep one listener set. */
@RunWith(RobolectricTestRunner.class)
public class SpeedometerTest {
    @Test
    public void animateSpeedReachesTheValueWithoutPilingUpListeners() {
        Speedometer speedometer = new Speedometer(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        speedometer.setMaxSpeed(10000);
        for (int i = 1; i <= 5; i++) {
            // A 0 ms duration makes each call finish at once, so after five calls the dial holds 5
            // × 1000 = 5000.
            Speedometer.animateSpeed(speedometer, i * 1000, 0L, null, null, 24);
        }
        assertEquals(5000, speedometer.speed);
        assertEquals(speedometer.speedToAngle(5000), speedometer.currentAngle, 0.01f);
        // One listener after five calls shows each call replaces the animator's listener rather
        // than adding another.
        assertEquals(1, speedometer.animator.getListeners().size());
    }

    @Test
    public void withoutColourAttributesTheTextKeepsItsOwnLightColour() {
        Speedometer speedometer = new Speedometer(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        assertEquals(Color.parseColor("#f5f5f5"), speedometer.getTextColor());
        assertEquals(Color.parseColor("#d83a78"), speedometer.getFillColor());
    }

    @Test
    public void firstTickSitsOnTheArcWhereTheFillStarts() {
        Speedometer speedometer = new Speedometer(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // Width 1000 puts the centre at (500, 500); the tick starts 500 − 36 − 50 = 414 px out, at
        // 220 degrees.
        float[] half = firstTickStart(speedometer);
        // 220 degrees on a circle centred at (500, 500), 500 - 36 - 50 px out.
        assertEquals(500 + 414 * Math.cos(Math.toRadians(220)), half[0], 0.5);
        // Screen y grows downward, so the sine term is subtracted from the centre.
        assertEquals(500 - 414 * Math.sin(Math.toRadians(220)), half[1], 0.5);
        speedometer.setFullCircle(true);
        float[] ring = firstTickStart(speedometer);
        // The ring's fill starts at the top, and so does its zero tick.
        assertEquals(500, ring[0], 0.5);
        // At the top of the ring x stays 500 and y is 500 − 414 = 86.
        assertEquals(86, ring[1], 0.5);
    }

    private static float[] firstTickStart(Speedometer speedometer) {
        // The width is exact and the height is unspecified, so the view picks its own height and
        // the layout uses it.
        speedometer.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        speedometer.layout(0, 0, 1000, speedometer.getMeasuredHeight());
        float[] first = new float[2];
        // The Canvas subclass records only the start point of the first drawLine call; every later
        // call is ignored.
        speedometer.draw(new Canvas() {
            boolean seen;

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                if (!seen) {
                    seen = true;
                    first[0] = startX;
                    first[1] = startY;
                }
            }
        });
        return first;
    }
}
