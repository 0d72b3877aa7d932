/*
 * Runs a prepared Room query against the DAO implementation's database and turns every result row
 * into a NotificationEntity. call opens a cursor, resolves each column index once by name, and
 * then walks the rows. Nullable columns are copied as null, integer flag columns become
 * three-state Booleans, and link and media strings pass through MessageConverters. The cursor is
 * closed when call ends, but the statement is kept until finalize, so it stays usable for as long
 * as this object exists.
 */
package com.evbetro.bllocjavatree.data.databases.notificationsdatabase;

import android.database.Cursor;

import converters.MessageConverters;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NotificationsQueryCallable implements Callable<ArrayList<NotificationEntity>> {
    /**
     * The DAO implementation whose database field supplies the connection the query runs on.
     */
    public final NotificationDao_Impl database;
    /**
     * The prepared query with its arguments; this object releases it in finalize.
     */
    public final RoomSQLiteQuery statement;

    public NotificationsQueryCallable(final NotificationDao_Impl database, final RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public ArrayList<NotificationEntity> call() throws Exception {
        // Passing false to maybeCopy means the cursor is read directly rather than first copied
        // into memory.
        Cursor rawQuery = androidx.room.util.DBUtil.query(this.database.database, this.statement, false);

        try {
            // Each lookup throws if the query does not select that column, so the SQL must return
            // all of these names; note that senderName is read from the column "sender". Resolving
            // the indices once keeps the name lookups out of the row loop.
            int indexId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "id");
            int indexConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "conversationId");
            int indexSenderName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "sender");

            int indexMessagingService = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "messagingService");
            int indexType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "type");

            int indexTextContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "textContent");
            int indexResourceContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "resourceContent");

            int indexTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "time");
            int indexRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "read");
            int indexLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "link");
            int indexMedia = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "media");
            int indexHasQuotedMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "hasQuotedMessage");
            int indexQuotedMessageSender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "quotedMessageSender");
            int indexQuotedMessageContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "quotedMessageContent");
            int indexConfirmed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "confirmed");
            int indexHasMatchingMessageEntity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(rawQuery, "hasMatchingMessageEntity");

            // Sized from the row count, so the list does not regrow; a query with no rows returns
            // an empty list, not null.
            final ArrayList<NotificationEntity> messages = new ArrayList<>(rawQuery.getCount());

            // Reused for every row; each one is reassigned on both branches before the constructor
            // call, so no value carries over between rows.
            Long conversationId;
            String senderName;
            String messagingService;
            String type;
            String textContent;
            String resourceContent;
            Long time;
            Boolean read;
            Boolean confirmed;
            Boolean hasMatchingMessageEntity;

            while (rawQuery.moveToNext()) {
                // The isNull check keeps a SQL NULL as null instead of the primitive default that
                // getLong would give.
                if (rawQuery.isNull(indexConversationId)) {
                    conversationId = null;
                } else {
                    conversationId = rawQuery.getLong(indexConversationId);
                }

                if (rawQuery.isNull(indexSenderName)) {
                    senderName = null;
                } else {
                    senderName = rawQuery.getString(indexSenderName);
                }

                if (rawQuery.isNull(indexMessagingService)) {
                    messagingService = null;
                } else {
                    messagingService = rawQuery.getString(indexMessagingService);
                }

                if (rawQuery.isNull(indexType)) {
                    type = null;
                } else {
                    type = rawQuery.getString(indexType);
                }

                if (rawQuery.isNull(indexTextContent)) {
                    textContent = null;
                } else {
                    textContent = rawQuery.getString(indexTextContent);
                }

                if (rawQuery.isNull(indexResourceContent)) {
                    resourceContent = null;
                } else {
                    resourceContent = rawQuery.getString(indexResourceContent);
                }

                if (rawQuery.isNull(indexTime)) {
                    time = null;
                } else {
                    time = rawQuery.getLong(indexTime);
                }

                // Flags are stored as integers: NULL gives null, 0 gives false and any other
                // value, such as 1 or 2, gives true.
                read = null;
                Integer rawQueryValue = null;
                if (!rawQuery.isNull(indexRead)) {
                    rawQueryValue = rawQuery.getInt(indexRead);
                }
                if (rawQueryValue != null) {
                    read = Boolean.valueOf(rawQueryValue.intValue() != 0);
                }

                confirmed = null;
                // Reset before reading, so the previous column's value cannot be mistaken for this
                // one when the column is NULL.
                rawQueryValue = null;
                if (!rawQuery.isNull(indexConfirmed)) {
                    rawQueryValue = rawQuery.getInt(indexConfirmed);
                }
                if (rawQueryValue != null) {
                    confirmed = Boolean.valueOf(rawQueryValue.intValue() != 0);
                }

                hasMatchingMessageEntity = null;
                rawQueryValue = null;
                if (!rawQuery.isNull(indexHasMatchingMessageEntity)) {
                    rawQueryValue = rawQuery.getInt(indexHasMatchingMessageEntity);
                }
                if (rawQueryValue != null) {
                    hasMatchingMessageEntity = Boolean.valueOf(rawQueryValue.intValue() != 0);
                }

                // The constructor has no parameters for id, link, media or the quote fields, so
                // those are set on the new entity below.
                final NotificationEntity messageEntity = new NotificationEntity(
                        conversationId,
                        senderName,
                        messagingService,
                        type,
                        textContent,
                        resourceContent,
                        time,
                        read,
                        confirmed,
                        hasMatchingMessageEntity
                );

                // Read without a null check because id is a primitive long.
                messageEntity.id = rawQuery.getLong(indexId);

                // One variable holds both the link and the media string; each is assigned on both
                // branches, so the link text never reaches the media converter.
                String str = null;
                if (rawQuery.isNull(indexLink)) {
                    str = null;
                } else {
                    str = rawQuery.getString(indexLink);
                }
                // The converters receive null for a NULL column.
                messageEntity.link = MessageConverters.stringToLink(str);

                if (rawQuery.isNull(indexMedia)) {
                    str = null;
                } else {
                    str = rawQuery.getString(indexMedia);
                }
                messageEntity.media = MessageConverters.stringToMedia(str);

                // Same three-state handling as the other flags: NULL stays null, otherwise any
                // nonzero value is true.
                if (rawQuery.isNull(indexHasQuotedMessage)) {
                    messageEntity.hasQuotedMessage = null;
                } else {
                    boolean hasQuotedMessage = rawQuery.getInt(indexHasQuotedMessage) != 0;
                    messageEntity.hasQuotedMessage = Boolean.valueOf(hasQuotedMessage);
                }

                if (rawQuery.isNull(indexQuotedMessageSender)) {
                    messageEntity.quotedMessageSender = null;
                } else {
                    messageEntity.quotedMessageSender = rawQuery.getString(indexQuotedMessageSender);
                }

                if (rawQuery.isNull(indexQuotedMessageContent)) {
                    messageEntity.quotedMessageContent = null;
                } else {
                    messageEntity.quotedMessageContent = rawQuery.getString(indexQuotedMessageContent);
                }

                messages.add(messageEntity);
            }

            return messages;
        } finally {
            // Closes the cursor even when a column lookup or a converter throws.
            rawQuery.close();
        }
    }

    /**
     * The statement is released only when this object is finalized, not after each call;
     * RoomSQLiteQuery.release returns it to Room's shared pool, so it must not be used afterwards.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
