/*
 * Eleven settings sections in a fixed order. getEntries returns one list built once from values(),
 * so its order and the ordinals 0 to 10 follow the declaration.
 */
package app.settings3;

public enum SettingsSection {
    GENERAL,
    ROOT2,
    TILES,
    TREE,
    PERMISSIONS,
    SEARCH,
    DIGITAL_WELLBEING,
    ABOUT,
    BETA,
    DEV,
    EMPTY;

    private static final kotlin.enums.EnumEntries<SettingsSection> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<SettingsSection> getEntries() {
        return entries;
    }
}
