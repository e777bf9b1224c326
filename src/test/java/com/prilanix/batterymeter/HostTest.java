package com.prilanix.batterymeter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The linked resource package reaches the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {
    @Test
    public void appResourcesAreLinked() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Battery Meter", context.getString(R.string.app_name));
    }
}
