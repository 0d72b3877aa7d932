/*
 * Four dock section values; getEntries returns one list built once from values(), in declaration
 * order.
 */
package app.insets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DockSection {
    ROOT_V2,
    TILES,
    TREE,
    NONE;

    private static final EnumEntries<DockSection> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DockSection> getEntries() {
        return ENTRIES;
    }
}
