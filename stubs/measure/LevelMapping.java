package measure;

/** Stand-in for measurement's map of a 1-based log level to its channel case (1 verbose .. 5 info). */
public final class LevelMapping {
    public static final int[] ordinals = {1, 2, 3, 4, 5};
}
