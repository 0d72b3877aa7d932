/*
 * Log output styles, also exposed as a Kotlin EnumEntries list built once in declaration order.
 */
package app.logging2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogStyle {
    Default,
    Simple,
    Empty;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LogStyle> getEntries() {
        return $ENTRIES;
    }
}
