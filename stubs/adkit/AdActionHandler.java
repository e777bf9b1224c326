package adkit;

import android.content.Context;

/** Stand-in for a Google Mobile Ads internal that carries the context an ad action runs in. */
public class AdActionHandler {
    public Context context;
}
