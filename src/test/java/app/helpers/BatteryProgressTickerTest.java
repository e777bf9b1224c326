/*
 * Drives a BatteryProgressTicker on Robolectric's paused main looper and checks the text it
 * reports over time.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The service's fractional-percent ticker: it reports the level it starts from, then one hundredth
 * more per step while charging.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryProgressTickerTest {
    @Test
    public void reportsStartThenStepsByOneHundredth() {
        // The US locale makes the reports use a dot as the decimal separator, as in 50.00%.
        Locale.setDefault(Locale.US);
        TimerState state = new TimerState(null);
        // The first report, 50.00%, matches this speed.
        state.speed = 50f;
        state.durationMillis = 500L;
        List<Object> reports = new ArrayList<>();
        BatteryProgressTicker ticker = new BatteryProgressTicker(state, true, (text, value) -> {
            reports.add(text);
            return Unit.INSTANCE;
        });
        Job job = BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ticker.invoke(scope, continuation));
        // MainScope runs on the main looper, so nothing happens until the looper is idled. This
        // runs the pending work and gives only the start report.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("50.00%"), reports);
        // 1100 ms with durationMillis at 500 gives two more reports, each one hundredth higher:
        // 50.01% and then 50.02%.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(List.of("50.00%", "50.01%", "50.02%"), reports);
        // Stops the ticker so it posts nothing after the test.
        job.cancel(null);
    }
}
