/*
 * Room insertion adapter that writes a full ConversationEntity into the ConversationEntity table.
 * createQuery gives an INSERT OR REPLACE naming 24 columns, and bind copies each entity field into
 * the placeholder at the same position, so the column list and the bind indexes must be changed
 * together. Nullable strings, boxed numbers and Boolean flags are sent as NULL when absent;
 * primitive fields are always bound as numbers.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConversationInserter extends EntityInsertionAdapter {
    public ConversationInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that clashes with an existing one, for example on the same id,
        // replaces it instead of failing. The first value goes through nullif(?, 0), so an entity
        // whose conversationId is 0 is sent as NULL and the key is left to the database, while any
        // other value, including -1, is stored as given.
        return "INSERT OR REPLACE INTO `ConversationEntity` (`id`,`selfDisplayName`,`selfId`,"
                + "`alternateDisplayName`,`notificationGroup`,`muted`,`contactId`,`idInService`,"
                + "`usernameInService`,`phoneNumber`,`messagingService`,`displayName`,"
                + "`profilePicURI`,`profilePicUpdatedTimestamp`,`lastMessageTimestamp`,"
                + "`lastMessageSender`,`lastMessageId`,`hasRealContactId`,`isGroup`,"
                + "`unreadNotificationCount`,`lastMessage`,`snoozeTime`,`infoVerified`,"
                + "`dismissTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        ConversationEntity conversation = (ConversationEntity) o;
        // Index 1 fills the nullif placeholder; positions 2 to 24 follow the column list one for
        // one.
        statement.bindLong(1, conversation.conversationId);
        String selfDisplayName = conversation.selfDisplayName;
        if (selfDisplayName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, selfDisplayName);
        }
        String selfId = conversation.selfId;
        if (selfId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, selfId);
        }
        String alternateDisplayName = conversation.alternateDisplayName;
        if (alternateDisplayName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, alternateDisplayName);
        }
        statement.bindLong(5, conversation.notificationGroup);
        // SQLite has no boolean storage type, so muted is stored as 1 for true and 0 for false.
        statement.bindLong(6, (long) (conversation.muted ? 1 : 0));
        String contactId = conversation.contactId;
        if (contactId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, contactId);
        }
        String idInService = conversation.idInService;
        if (idInService == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, idInService);
        }
        String usernameInService = conversation.usernameInService;
        if (usernameInService == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, usernameInService);
        }
        String phoneNumber = conversation.phoneNumber;
        if (phoneNumber == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, phoneNumber);
        }
        String messagingService = conversation.messagingService;
        if (messagingService == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, messagingService);
        }
        String displayName = conversation.displayName;
        if (displayName == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, displayName);
        }
        String profilePicURI = conversation.profilePicURI;
        if (profilePicURI == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, profilePicURI);
        }
        Long profilePicUpdatedTimestamp = conversation.profilePicUpdatedTimestamp;
        if (profilePicUpdatedTimestamp == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, profilePicUpdatedTimestamp);
        }
        Long lastMessageTimestamp = conversation.lastMessageTimestamp;
        if (lastMessageTimestamp == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, lastMessageTimestamp);
        }
        String lastMessageSender = conversation.lastMessageSender;
        if (lastMessageSender == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, lastMessageSender);
        }
        Long lastMessageId = conversation.lastMessageId;
        if (lastMessageId == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, lastMessageId);
        }
        // isGroupValue is declared ahead of the hasRealContactId block but is only set from
        // isGroup below.
        Integer isGroupValue = null;
        Boolean hasRealContactId = conversation.hasRealContactId;
        // A boxed Boolean has three states: null binds NULL, true binds 1 and false binds 0.
        // Example: hasRealContactId false stores 0 in column 18.
        Integer hasRealContactIdValue = hasRealContactId == null ? null : hasRealContactId.booleanValue() ? 1 : 0;
        if (hasRealContactIdValue == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, hasRealContactIdValue.intValue());
        }
        Boolean isGroup = conversation.isGroup;
        if (isGroup != null) {
            isGroupValue = isGroup.booleanValue() ? 1 : 0;
        }
        if (isGroupValue == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, isGroupValue.intValue());
        }
        // unreadNotificationCount is a primitive int, so it is always bound; a count of 0 is
        // stored as 0, not NULL.
        statement.bindLong(20, conversation.unreadNotificationCount);
        String lastMessage = conversation.lastMessage;
        if (lastMessage == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, lastMessage);
        }
        // snoozeTime and dismissTime are primitive longs that start at 0 in the entity, so an
        // unset value stores 0.
        statement.bindLong(22, conversation.snoozeTime);
        // infoVerified follows the same 1/0 mapping as muted.
        statement.bindLong(23, (long) (conversation.infoVerified ? 1 : 0));
        statement.bindLong(24, conversation.dismissTime);
    }
}
