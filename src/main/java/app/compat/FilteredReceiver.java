package app.compat;

import android.content.BroadcastReceiver;

/**
 * A receiver registered not exported (API 26+) through AppCompatUtils.registerFilteredReceiver.
 */
public abstract class FilteredReceiver extends BroadcastReceiver {
}
