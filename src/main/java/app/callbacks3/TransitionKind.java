/*
 * The four kinds of transition, from FADE_IN at ordinal 0 to SLIDE_OUT_RIGHT at ordinal 3.
 * getEntries returns a cached entries list.
 */
package app.callbacks3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransitionKind {
    FADE_IN,
    SLIDE_IN_BOTTOM,
    SLIDE_IN_RIGHT,
    SLIDE_OUT_RIGHT,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TransitionKind> getEntries() {
        return $ENTRIES;
    }
}
