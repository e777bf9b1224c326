package z3;

/** Stand-in for Google datatransport's default (CCT) backend choice. */
public enum Encoding {
    DEFAULT
}
