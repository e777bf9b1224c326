package c9;

/** Stand-in for Firebase Sessions' FirebaseSessionsDependencies: no subscriber is ever registered. */
public final class c_2 {
    public Object b(kotlin.coroutines.Continuation continuation) {
        return new java.util.LinkedHashMap();
    }
}
