package app.wake;

import android.content.BroadcastReceiver;

/**
 * A receiver registered not exported (API 26+) through AppCompatUtils.registerWakeReceiver.
 */
public abstract class WakeReceiver extends BroadcastReceiver {
}
