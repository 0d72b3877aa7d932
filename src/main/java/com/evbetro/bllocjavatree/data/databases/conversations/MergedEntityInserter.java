/*
 * Room insertion adapter that writes a Conversation into the MergedEntity table with INSERT OR
 * REPLACE. bind reads its fields and two getters into 21 positional values in the order of the
 * column list. Flags are stored as 1 or 0, and the list of member conversation ids is stored as
 * JSON text. An id of 0 goes through nullif and is sent as NULL, leaving the key to the database.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import miravia.Conversation;

import app.ui2.JsonListParser;

public final class MergedEntityInserter extends EntityInsertionAdapter {
    public MergedEntityInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `MergedEntity` (`id`,`profilePicURI`,`customProfilePicURI`,"
                + "`displayName`,`customDisplayName`,`phoneNumber`,`activeConversationId`,"
                + "`lastMessage`,`lastMessageSender`,`lastMessagingService`,`lastMessageTimestamp`,"
                + "`unreadNotificationCount`,`isMerged`,`isGroup`,`isArchived`,`isDeleted`,"
                + "`isMuted`,`snoozeTime`,`pinnedTimestamp`,`numConversations`,"
                + "`messagingServices`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Conversation merged = (Conversation) o;
        statement.bindLong(1, merged.id);
        // The profilePicURI column comes from getPhotoUri(), and displayName, in position 4, comes
        // from getDisplayName(), not from fields of those names.
        String photoUri = merged.getPhotoUri();
        if (photoUri == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, photoUri);
        }
        // Position 3, customProfilePicURI, is filled from customName, and position 5,
        // customDisplayName, from nickname; column names and field names differ here, so check the
        // list before reordering.
        String customName = merged.customName;
        if (customName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, customName);
        }
        String displayName = merged.getDisplayName();
        if (displayName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, displayName);
        }
        String nickname = merged.nickname;
        if (nickname == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, nickname);
        }
        // Despite the local name, this is the phoneNumber field bound to the phoneNumber column.
        String sender = merged.phoneNumber;
        if (sender == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, sender);
        }
        statement.bindLong(7, merged.activeConversationId);
        String lastMessage = merged.lastMessage;
        if (lastMessage == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, lastMessage);
        }
        String lastMessageSender = merged.lastMessageSender;
        if (lastMessageSender == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, lastMessageSender);
        }
        String lastMessagingService = merged.lastMessagingService;
        if (lastMessagingService == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, lastMessagingService);
        }
        Long lastMessageTimestamp = merged.lastMessageTimestamp;
        if (lastMessageTimestamp == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, lastMessageTimestamp);
        }
        statement.bindLong(12, merged.unreadNotificationCount);
        // The five flags isMerged, isGroup, isArchived, isDeleted and isMuted are primitives
        // stored as 1 or 0.
        statement.bindLong(13, (long)(merged.isMerged ? 1 : 0));
        statement.bindLong(14, (long)(merged.isGroup ? 1 : 0));
        statement.bindLong(15, (long)(merged.isArchived ? 1 : 0));
        statement.bindLong(16, (long)(merged.isDeleted ? 1 : 0));
        statement.bindLong(17, (long)(merged.isMuted ? 1 : 0));
        statement.bindLong(18, merged.snoozeTime);
        statement.bindLong(19, merged.pinnedTimestamp);
        statement.bindLong(20, merged.numConversations);
        // The messagingServices column holds conversationIds serialized with the shared Gson
        // instance; for example, a list of the numbers 3 and 7 is stored as the text [3,7].
        String serialized = JsonListParser.gson.toJson(merged.conversationIds);
        if (serialized == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, serialized);
        }
    }
}
