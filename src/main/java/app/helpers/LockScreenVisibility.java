/*
 * Maps three visibility constants to the string keys "0", "1" and "2".
 */
package app.helpers;


public enum LockScreenVisibility {

    ALWAYS_SHOW("0"),
    SHOW_WHEN_LOCKED("1"),
    NEVER_SHOW("2");

    public final String key;

    LockScreenVisibility(String key) {
        this.key = key;
    }

}
