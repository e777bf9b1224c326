package com.google.firebase.sessions.api;

/** Stand-in for Firebase Sessions' FirebaseSessionsDependencies: no subscriber is ever registered. */
public final class FirebaseSessionsDependencies {
    public Object getRegisteredSubscribers(kotlin.coroutines.Continuation continuation) {
        return new java.util.LinkedHashMap();
    }
}
