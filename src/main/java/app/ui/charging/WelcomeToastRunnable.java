package app.ui.charging;

import android.widget.Toast;

import com.prilanix.batterymeter.R;
import com.prilanix.batterymeter.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both modes show the same short restore toast. This must run on a thread with a Looper, normally
 * the main thread, or Toast.makeText throws.
 */
public final class WelcomeToastRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public WelcomeToastRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, activity.getString(R.string.welcome_back_we_ve_restored), Toast.LENGTH_SHORT).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, activity.getString(R.string.welcome_back_we_ve_restored), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
