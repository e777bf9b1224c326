package z7;

/** Stand-in for Firebase Sessions' SessionSubscriber. */
public interface j_2 {
}
