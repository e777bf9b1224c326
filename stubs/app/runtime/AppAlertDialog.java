package app.runtime;

/** Stand-in for the Mobile Ads internal listener a ListenerReceiver is given. */
public interface AppAlertDialog {
}
