package app.dragdrop;

import Dj.f_2;
import zj.a_2;

public enum ActionType {
    ACTION,
    SEND_MEDIA;

    /**
     * Built once from values(). getEntries returns this same instance, while values() returns a
     * new array each call.
     */
    private static final a_2<ActionType> entries = f_2.k(values());

    public static a_2<ActionType> getEntries() {
        return entries;
    }
}
