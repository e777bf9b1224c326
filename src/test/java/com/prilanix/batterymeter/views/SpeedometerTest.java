package com.prilanix.batterymeter.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the dial animates to a value and shows it; repeated updates keep one listener set. */
@RunWith(RobolectricTestRunner.class)
public class SpeedometerTest {
    @Test
    public void animateSpeedReachesTheValueWithoutPilingUpListeners() {
        Speedometer speedometer = new Speedometer(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        speedometer.setMaxSpeed(10000);
        for (int i = 1; i <= 5; i++) {
            Speedometer.animateSpeed(speedometer, i * 1000, 0L, null, null, 24);
        }
        assertEquals(5000, speedometer.speed);
        assertEquals(speedometer.speedToAngle(5000), speedometer.currentAngle, 0.01f);
        assertEquals(1, speedometer.animator.getListeners().size());
    }

    @Test
    public void withoutColourAttributesTheTextKeepsItsOwnLightColour() {
        Speedometer speedometer = new Speedometer(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        assertEquals(Color.parseColor("#f5f5f5"), speedometer.getTextColor());
        assertEquals(Color.parseColor("#d83a78"), speedometer.getFillColor());
    }
}
