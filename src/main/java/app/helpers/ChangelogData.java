/*
 * Holds five fixed changelog lines as a read-only Kotlin list, shared through a static field.
 */
package app.helpers;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ChangelogData {
    public static final List items = CollectionsKt.listOf(new String[]{"Added more speedometer styles", "Added white color for speedometer", "Added Torch & Camera support on AOD", "Fixed Bugs", "Performance Improvements"});
}
