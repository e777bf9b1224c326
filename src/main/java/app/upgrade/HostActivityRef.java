package app.upgrade;

/** Marks the activity that hosts the paywall sheet (MainActivity). */
public interface HostActivityRef {
}
