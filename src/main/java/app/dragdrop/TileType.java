/*
 * Lists the three TileType values, TILES, DRAWER and APP, and builds their entries list once, when
 * the class loads.
 */
package app.dragdrop;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TileType {
    TILES,
    DRAWER,
    APP;

    private static final EnumEntries<TileType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TileType> getEntries() {
        return entries;
    }
}
