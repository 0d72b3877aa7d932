/*
 * Holds one stored auto reply, written by AutoReplyInsertionAdapter and rebuilt row by row by
 * AutoReplyListCallable. toString prints every field inside braces, one field per line.
 */
package com.evbetro.bllocjavatree.data.databases.autoresponder;

import app.handlers.StringBuilderHelper;

import java.util.Arrays;

public final class AutoReplyEntity {
    /**
     * 0 means not yet stored: the insert query turns 0 into NULL, so the database assigns an id.
     */
    public long id;

    public long affectedTagId;
    public long activeStart;
    public long activeUntil;
    /**
     * Stored as a JSON string through Gson and read back through MessageConverters.
     */
    public boolean[] repeatedWeekdays;

    public String autoReplyMessage;

    @Override
    public final String toString() {
        return StringBuilderHelper.appendToString(new StringBuilder("{\n")
                .append("id: ").append(id).append(",\n")
                .append("affectedTagId: ").append(affectedTagId).append(",\n")
                .append("activeStart: ").append(activeStart).append(",\n")
                .append("activeUntil: ").append(activeUntil).append(",\n")
                .append("repeatedWeekdays: ").append(Arrays.toString(repeatedWeekdays)).append(",\n")
                .append("autoReplyMessage: "), autoReplyMessage, ",\n}");
    }
}
