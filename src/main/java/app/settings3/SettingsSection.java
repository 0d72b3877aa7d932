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

    /**
     * values() lists the constants in declaration order, so reordering them changes entries.
     */
    private static final zj.a_2<SettingsSection> entries = Dj.f_2.k(values());

    public static zj.a_2<SettingsSection> getEntries() {
        return entries;
    }
}
