package app.motion;

import android.content.Context;

/** Stand-in for Play services' DynamiteModule: no module is ever there to load, so c always fails. */
public final class f_2 {
    public static final Object b = new Object();

    public static f_2 c(Context context, Object strategy, String moduleId) throws Exception {
        throw new Exception("No acceptable module " + moduleId + " found.");
    }
}
