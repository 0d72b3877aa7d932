/*
 * The seven kinds of screen, with NONE at ordinal 0. getEntries returns one entries list, built
 * once from values().
 */
package app.callbacks3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenType {
    NONE,
    MAIN_LIST,
    CONVERSATION,
    SEARCH,
    TAGS,
    ARCHIVE,
    BIOMETRIC_LOCK,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ScreenType> getEntries() {
        return $ENTRIES;
    }
}
