package b6;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play services' SuccessContinuation as Crashlytics uses it: settings in, task out. */
public interface SettingsProvider {
    Task loadAppSettings(Object settings);
}
