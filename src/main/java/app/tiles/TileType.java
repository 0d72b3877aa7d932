/*
 * Lists the two kinds of tile, app and web shortcut. getEntries returns a list of the constants
 * built once from values().
 */
package app.tiles;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TileType {
    APP,
    WEB_SHORTCUT;
    private static final EnumEntries<TileType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TileType> getEntries() {
        return $ENTRIES;
    }
}
