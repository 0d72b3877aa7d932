package app.logging2;

import app.ui.unit.UnitPanels;
import enums.EntryList;

public enum LogStyle {
    Default,
    Simple,
    Empty;

    /**
     * Built once from values() and returned by every getEntries call.
     */
    private static final EntryList $ENTRIES = UnitPanels.enumEntries(values());

    public static EntryList<LogStyle> getEntries() {
        return $ENTRIES;
    }
}
