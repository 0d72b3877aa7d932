package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.h_2;
import h2.p_2;
import l2.f_2;

public final class ConversationInserter extends h_2 {
    public ConversationInserter(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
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
    public final void d(f_2 statement, Object o) {
        ConversationEntity conversation = (ConversationEntity) o;
        statement.t0(1, conversation.conversationId);
        String selfDisplayName = conversation.selfDisplayName;
        if (selfDisplayName == null) {
            statement.I0(2);
        } else {
            statement.e0(2, selfDisplayName);
        }
        String selfId = conversation.selfId;
        if (selfId == null) {
            statement.I0(3);
        } else {
            statement.e0(3, selfId);
        }
        String alternateDisplayName = conversation.alternateDisplayName;
        if (alternateDisplayName == null) {
            statement.I0(4);
        } else {
            statement.e0(4, alternateDisplayName);
        }
        statement.t0(5, conversation.notificationGroup);
        statement.t0(6, (long) (conversation.muted ? 1 : 0));
        String contactId = conversation.contactId;
        if (contactId == null) {
            statement.I0(7);
        } else {
            statement.e0(7, contactId);
        }
        String idInService = conversation.idInService;
        if (idInService == null) {
            statement.I0(8);
        } else {
            statement.e0(8, idInService);
        }
        String usernameInService = conversation.usernameInService;
        if (usernameInService == null) {
            statement.I0(9);
        } else {
            statement.e0(9, usernameInService);
        }
        String phoneNumber = conversation.phoneNumber;
        if (phoneNumber == null) {
            statement.I0(10);
        } else {
            statement.e0(10, phoneNumber);
        }
        String messagingService = conversation.messagingService;
        if (messagingService == null) {
            statement.I0(11);
        } else {
            statement.e0(11, messagingService);
        }
        String displayName = conversation.displayName;
        if (displayName == null) {
            statement.I0(12);
        } else {
            statement.e0(12, displayName);
        }
        String profilePicURI = conversation.profilePicURI;
        if (profilePicURI == null) {
            statement.I0(13);
        } else {
            statement.e0(13, profilePicURI);
        }
        Long profilePicUpdatedTimestamp = conversation.profilePicUpdatedTimestamp;
        if (profilePicUpdatedTimestamp == null) {
            statement.I0(14);
        } else {
            statement.t0(14, profilePicUpdatedTimestamp);
        }
        Long lastMessageTimestamp = conversation.lastMessageTimestamp;
        if (lastMessageTimestamp == null) {
            statement.I0(15);
        } else {
            statement.t0(15, lastMessageTimestamp);
        }
        String lastMessageSender = conversation.lastMessageSender;
        if (lastMessageSender == null) {
            statement.I0(16);
        } else {
            statement.e0(16, lastMessageSender);
        }
        Long lastMessageId = conversation.lastMessageId;
        if (lastMessageId == null) {
            statement.I0(17);
        } else {
            statement.t0(17, lastMessageId);
        }
        Integer isGroupValue = null;
        Boolean hasRealContactId = conversation.hasRealContactId;
        Integer hasRealContactIdValue = hasRealContactId == null ? null : hasRealContactId.booleanValue() ? 1 : 0;
        if (hasRealContactIdValue == null) {
            statement.I0(18);
        } else {
            statement.t0(18, hasRealContactIdValue.intValue());
        }
        Boolean isGroup = conversation.isGroup;
        if (isGroup != null) {
            isGroupValue = isGroup.booleanValue() ? 1 : 0;
        }
        if (isGroupValue == null) {
            statement.I0(19);
        } else {
            statement.t0(19, isGroupValue.intValue());
        }
        statement.t0(20, conversation.unreadNotificationCount);
        String lastMessage = conversation.lastMessage;
        if (lastMessage == null) {
            statement.I0(21);
        } else {
            statement.e0(21, lastMessage);
        }
        statement.t0(22, conversation.snoozeTime);
        statement.t0(23, (long) (conversation.infoVerified ? 1 : 0));
        statement.t0(24, conversation.dismissTime);
    }
}
