package com.google.firebase.sessions.api;

/** Stand-in for Firebase Sessions' SessionSubscriber and its Name. */
public interface SessionSubscriber {
    enum Name {
        CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
    }
}
