/*
 * Tests MultiAdapter, whose constructor overloads each set it up for a different job:
 * consent-string encoding, a countdown latch, rollout parsing, swipe-behaviour tuning and protobuf
 * field writing. It also covers AppGraph's required-property build and its conversion to a shape
 * model. Finally, it checks that BackgroundExecutor runs a task inline when that task is submitted
 * from its own worker.
 */
package app.runtime;

import static org.junit.Assert.*;

import com.google.android.gms.internal.measurement.s5_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import config.FetchedConfig;
import errors.ConfigException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import measure.ConsentSource;
import measure.ConsentType;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rollout.RolloutAssignment;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterTest {
    @Test
    public void consentString() {
        MultiAdapter consent = new MultiAdapter();
        consent.setConsent(ConsentType.AD_STORAGE, ConsentSource.TCF);
        consent.setConsentSource(ConsentType.AD_USER_DATA, -10);
        String s = consent.toString();
        // '11030' is the expected encoding after setting AD_STORAGE from TCF and AD_USER_DATA with
        // source -10, and it must survive a round trip through fromString.
        assertEquals("11030", s);
        assertEquals(s, MultiAdapter.fromString(s).toString());
        // one character short of '1' plus a code per type: left undecoded
        assertEquals("10000", MultiAdapter.fromString("1103").toString());
        // A string that does not start with '1' is also left undecoded, which gives '10000'.
        assertEquals("10000", MultiAdapter.fromString("01030").toString());
    }

    @Test
    public void latchRole() {
        MultiAdapter latch = new MultiAdapter(1);
        // After one success and then one failure, a latch created with count 1 sits at 0.
        latch.onSuccess("x");
        latch.onFailure(new Exception());
        assertEquals(0, ((CountDownLatch) latch.delegate).getCount());
    }

    @Test
    public void parseRollouts() throws Exception {
        // The getter maps each key to 'v-' + key, so an assignment's value shows which key was
        // looked up.
        MultiAdapter adapter = new MultiAdapter(9, (config.ConfigGetter) key -> "v-" + key);
        FetchedConfig fetched = new FetchedConfig();
        fetched.templateVersion = 7;
        // Both entries share rollout id, variant id and the key 'k'. They yield a single
        // assignment whose value is read for 'k' and whose template version comes from the fetched
        // config.
        fetched.rolloutsMetadata = new JSONArray("[{\"rolloutId\":\"r1\",\"variantId\":\"a\",\"affectedParameterKeys\":[\"k\",\"k2\"]},"
                + "{\"rolloutId\":\"r1\",\"variantId\":\"a\",\"affectedParameterKeys\":[\"k\"]}]");
        Object[] got = adapter.parseRollouts(fetched).assignments.toArray();
        assertEquals(1, got.length);
        RolloutAssignment r = (RolloutAssignment) got[0];
        assertEquals("v-k", r.parameterValue);
        assertEquals(7, r.templateVersion);
        // An entry with no variantId and an empty key list makes parseRollouts throw a
        // ConfigException with code 1.
        fetched.rolloutsMetadata = new JSONArray("[{\"rolloutId\":\"r1\",\"affectedParameterKeys\":[]}]");
        ConfigException e = assertThrows(ConfigException.class, () -> adapter.parseRollouts(fetched));
        assertEquals(1, e.code);
    }

    @Test
    public void swipeRole() throws Exception {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        // The constructor tunes the behaviour as a side effect, setting its start and end alpha
        // distances to 0.1 and 0.6; these are read back through reflection.
        new MultiAdapter(behavior);
        assertEquals(0.1f, field(behavior, "alphaStartSwipeDistance"), 0f);
        assertEquals(0.6f, field(behavior, "alphaEndSwipeDistance"), 0f);
    }

    private static float field(Object o, String name) throws Exception {
        Field f = SwipeDismissBehavior.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(o);
    }

    @Test
    public void sint32IsZigZagUnderAVarintTag() {
        s5_2 out = new s5_2();
        new MultiAdapter(out).writeSInt32Field(2, -2);
        // tag (2 << 3 | wire type 0), then ZigZag(-2) = 3
        assertEquals(Arrays.toString(new byte[]{16, 3}), Arrays.toString(out.out.toByteArray()));
    }

    @Test
    public void appGraphBuilders() {
        AppGraph session = new AppGraph();
        session.cornerTopRight = "id";
        // With only cornerTopRight set, build lists the four unset required properties in its
        // message.
        IllegalStateException e = assertThrows(IllegalStateException.class, session::build);
        assertEquals("Missing required properties: generator startedAt crashed app generatorType", e.getMessage());
        // The int constructor selects the shape-builder use, and setAllCornerSizes(4f) gives
        // absolute 4f sizes with rounded treatments.
        AppGraph shape = new AppGraph(3);
        shape.setAllCornerSizes(4f);
        ShapeAppearanceModel model = shape.toShapeModel();
        assertTrue(model.getTopLeftCorner() instanceof RoundedCornerTreatment);
        assertEquals(4f, ((AbsoluteCornerSize) model.getBottomLeftCornerSize()).getCornerSize(), 0f);
        // Each corner gets its own size instance rather than one shared object.
        assertNotSame(model.getTopLeftCornerSize(), model.getTopRightCornerSize());
    }

    @Test
    public void backgroundExecutorRunsInlineOnlyOnItsWorker() throws Exception {
        BackgroundExecutor executor = new BackgroundExecutor();
        Thread[] ran = new Thread[2];
        CountDownLatch done = new CountDownLatch(1);
        // The outer task runs on the executor's worker, not on the test thread.
        executor.execute(() -> {
            ran[0] = Thread.currentThread();
            executor.execute(() -> ran[1] = Thread.currentThread());
            // the nested task ran inline, before this line
            assertSame(ran[0], ran[1]);
            done.countDown();
        });
        // The timeout keeps a hung executor from stalling the run. If an assertion fails inside
        // the task, countDown is never reached, so the await reports the failure instead.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ran[0]);
    }
}
