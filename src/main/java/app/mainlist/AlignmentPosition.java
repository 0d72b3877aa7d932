/*
 * Four alignment choices; getEntries returns a single list built from values() when the enum class
 * is initialized.
 */
package app.mainlist;

import kotlin.enums.EnumEntries;

public enum AlignmentPosition {
    TOP, CENTER, BOTTOM, SEARCH;
    private static final EnumEntries entries$0 = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AlignmentPosition> getEntries() {
        return entries$0;
    }
}
