package adkit;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Google Mobile Ads' internal utilities: starts an activity from the given context. */
public final class AdUtils {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
