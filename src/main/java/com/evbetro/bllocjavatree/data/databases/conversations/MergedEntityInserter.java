package com.evbetro.bllocjavatree.data.databases.conversations;

import h2.h_2;
import h2.p_2;
import l2.f_2;

import miravia.Conversation;

import app.ui2.JsonListParser;

public final class MergedEntityInserter extends h_2 {
    public MergedEntityInserter(p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `MergedEntity` (`id`,`profilePicURI`,`customProfilePicURI`,"
                + "`displayName`,`customDisplayName`,`phoneNumber`,`activeConversationId`,"
                + "`lastMessage`,`lastMessageSender`,`lastMessagingService`,`lastMessageTimestamp`,"
                + "`unreadNotificationCount`,`isMerged`,`isGroup`,`isArchived`,`isDeleted`,"
                + "`isMuted`,`snoozeTime`,`pinnedTimestamp`,`numConversations`,"
                + "`messagingServices`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        Conversation merged = (Conversation) o;
        statement.t0(1, merged.id);
        String photoUri = merged.getPhotoUri();
        if (photoUri == null) {
            statement.I0(2);
        } else {
            statement.e0(2, photoUri);
        }
        String customName = merged.customName;
        if (customName == null) {
            statement.I0(3);
        } else {
            statement.e0(3, customName);
        }
        String displayName = merged.getDisplayName();
        if (displayName == null) {
            statement.I0(4);
        } else {
            statement.e0(4, displayName);
        }
        String nickname = merged.nickname;
        if (nickname == null) {
            statement.I0(5);
        } else {
            statement.e0(5, nickname);
        }
        String sender = merged.sender;
        if (sender == null) {
            statement.I0(6);
        } else {
            statement.e0(6, sender);
        }
        statement.t0(7, merged.activeConversationId);
        String lastMessage = merged.lastMessage;
        if (lastMessage == null) {
            statement.I0(8);
        } else {
            statement.e0(8, lastMessage);
        }
        String lastMessageSender = merged.lastMessageSender;
        if (lastMessageSender == null) {
            statement.I0(9);
        } else {
            statement.e0(9, lastMessageSender);
        }
        String lastMessagingService = merged.lastMessagingService;
        if (lastMessagingService == null) {
            statement.I0(10);
        } else {
            statement.e0(10, lastMessagingService);
        }
        Long lastMessageTimestamp = merged.lastMessageTimestamp;
        if (lastMessageTimestamp == null) {
            statement.I0(11);
        } else {
            statement.t0(11, lastMessageTimestamp);
        }
        statement.t0(12, merged.unreadNotificationCount);
        statement.t0(13, (long)(merged.isMerged ? 1 : 0));
        statement.t0(14, (long)(merged.isGroup ? 1 : 0));
        statement.t0(15, (long)(merged.isArchived ? 1 : 0));
        statement.t0(16, (long)(merged.isDeleted ? 1 : 0));
        statement.t0(17, (long)(merged.isMuted ? 1 : 0));
        statement.t0(18, merged.snoozeTime);
        statement.t0(19, merged.pinnedTimestamp);
        statement.t0(20, merged.numConversations);
        String serialized = JsonListParser.gson.g(merged.conversationIds);
        if (serialized == null) {
            statement.I0(21);
        } else {
            statement.e0(21, serialized);
        }
    }
}
