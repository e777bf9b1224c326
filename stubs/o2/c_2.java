package o2;

/** Stand-in for an R8-merged library object MediaUtil keeps statically; kind picks its role. */
public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    /** The form the merged Kotlin companions hold (SharedState's kind 9, AppDatabase's kind 8). */
    public c_2(int kind, int unused) {
        this(kind);
    }
}
