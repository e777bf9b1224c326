package rollout;

import java.util.Set;

/** Stand-in for Firebase's RolloutsState: the set of assignments. */
public final class RolloutsSnapshot {
    public final Set assignments;

    public RolloutsSnapshot(Set assignments) {
        this.assignments = assignments;
    }
}
