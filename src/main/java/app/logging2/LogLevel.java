package app.logging2;

import app.ui.unit.UnitPanels;
import enums.EntryList;

public enum LogLevel {
    All,
    Headers,
    Body,
    Info,
    None;

    /**
     * Built once from values() and returned by every getEntries call.
     */
    private static final EntryList $ENTRIES = UnitPanels.enumEntries(values());

    public static EntryList<LogLevel> getEntries() {
        return $ENTRIES;
    }
}
