/*
 * Names the four sides of a rectangle, listed clockwise from TOP, with the Kotlin entries list
 * built once and cached.
 */
package app.launcher;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Edge {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT;

    private static final EnumEntries<Edge> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Edge> getEntries() {
        return ENTRIES;
    }
}
