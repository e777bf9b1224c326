package callback;

import app.runtime.AppAlertDialog;

/** Stand-in for a Mobile Ads internal receiver of one listener. */
public interface ListenerReceiver {
    void setListener(AppAlertDialog listener);
}
