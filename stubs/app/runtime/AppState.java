package app.runtime;

/** Stand-in for the Mobile Ads internal state object an AppFactory's second provider gives. */
public final class AppState {
}
