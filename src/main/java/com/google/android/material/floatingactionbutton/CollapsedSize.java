package com.google.android.material.floatingactionbutton;

/** Reads an ExtendedFloatingActionButton's collapsed size and padding (package-private in Material). */
public final class CollapsedSize {
    public static int size(ExtendedFloatingActionButton fab) {
        return fab.getCollapsedSize();
    }

    public static int padding(ExtendedFloatingActionButton fab) {
        return fab.getCollapsedPadding();
    }
}
