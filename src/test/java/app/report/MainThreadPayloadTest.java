/*
 * Checks that MainThreadPayload.isMainThread is true on the test thread and false on a newly
 * started thread. join() makes the worker's write to the array visible before the assertion.
 */
package app.report;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadPayloadTest {
    @Test
    public void mainThreadOnlyOnTheMainLooper() throws Exception {
        assertTrue(MainThreadPayload.isMainThread());
        boolean[] other = {true};
        Thread t = new Thread(() -> other[0] = MainThreadPayload.isMainThread());
        t.start();
        t.join();
        assertFalse(other[0]);
    }
}
