/*
 * Lists the two ActionType values, ACTION and SEND_MEDIA, and builds their entries list once, when
 * the class loads.
 */
package app.dragdrop;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ActionType {
    ACTION,
    SEND_MEDIA;

    private static final EnumEntries<ActionType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ActionType> getEntries() {
        return entries;
    }
}
