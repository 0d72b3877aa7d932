/*
 * Two unit systems, each carrying a title and a description string resource id, plus a stored
 * entries list built once from values().
 */
package app.units;

public enum UnitSystem {

    METRIC(2131887799, 2131887798),
    IMPERIAL(2131887797, 2131887796);
    private static final kotlin.enums.EnumEntries<UnitSystem> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int descRes;
    private final int titleRes;

    /**
     * Parameters come in title, description order, so in METRIC the first id is titleRes and the
     * second is descRes.
     */
    UnitSystem(int titleRes, int descRes) {
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    public static kotlin.enums.EnumEntries<UnitSystem> getEntries() {
        return entries;
    }

    public final int getDescRes() {
        return this.descRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
