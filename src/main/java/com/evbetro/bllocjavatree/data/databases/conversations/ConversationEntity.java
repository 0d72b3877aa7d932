/*
 * Mutable holder for one conversation row, written by ConversationInserter and removed by
 * ConversationDeleter. The first constructor fills identity and display fields from a messaging
 * source and leaves conversationId at 0, which the inserter turns into NULL so the database can
 * supply an id. The no-argument constructor builds a fixed conversation whose idInService,
 * contactId and messagingService all hold the same constant. The remaining methods only read
 * fields, either to choose a name to show or to format text for logs.
 */
package com.evbetro.bllocjavatree.data.databases.conversations;

public final class ConversationEntity {
    public long conversationId;
    /**
     * The four final fields, hasRealContactId, contactId, messagingService and isGroup, can only
     * be set by a constructor; the Boolean ones may be null, which the inserter stores as NULL.
     */
    public final Boolean hasRealContactId;
    public String idInService;
    public String usernameInService;
    public final String contactId;
    public final String messagingService;
    public String displayName;
    public String selfDisplayName;
    public String selfId;

    public String alternateDisplayName;
    public String profilePicURI;
    public Long profilePicUpdatedTimestamp;
    public Long lastMessageTimestamp;
    public String lastMessageSender;
    public String lastMessage;
    public String phoneNumber;
    public Long lastMessageId;
    public int unreadNotificationCount;
    public final Boolean isGroup;
    public long snoozeTime;

    /**
     * notificationGroup, infoVerified and dismissTime take their starting values from these
     * initializers in both constructors. A new object starts with infoVerified true, while rows
     * that existed before that column was added got 0 from the migration.
     */
    public long notificationGroup = 0;
    public boolean muted;
    public boolean infoVerified = true;
    public long dismissTime = 0L;

    public ConversationEntity(
            String contactId,
            String messagingService,
            String displayName,
            String profilePicURI,
            Long profilePicUpdatedTimestamp,
            Long lastMessageTimestamp,
            Boolean hasRealContactId,
            Boolean isGroup) {
        this.contactId = contactId;
        this.messagingService = messagingService;
        this.displayName = displayName;
        this.profilePicURI = profilePicURI;
        this.profilePicUpdatedTimestamp = profilePicUpdatedTimestamp;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.hasRealContactId = hasRealContactId;
        this.isGroup = isGroup;
        this.snoozeTime = 0;
    }

    /**
     * Unlike the first constructor, this sets conversationId to -1; the inserter maps only 0 to
     * NULL, so inserting this object writes -1 as the id.
     */
    public ConversationEntity() {
        this.conversationId = -1;
        String chatGptId = "chat-gpt";
        this.idInService = chatGptId;
        // contactId and messagingService copy idInService after it is assigned, so all three hold
        // the same string.
        this.contactId = this.idInService;
        this.messagingService = this.idInService;
        this.displayName = "Chat-GPT";
        this.profilePicURI = "";
        this.profilePicUpdatedTimestamp = 0L;
        this.lastMessageTimestamp = 0L;
        this.hasRealContactId = false;
        this.isGroup = false;
        this.snoozeTime = 0;
    }

    /**
     * An empty display name counts as missing. Example: displayName "" with alternateDisplayName
     * "Sam" returns "Sam"; if both are null the result is null.
     */
    public final String getBestDisplayName() {
        if (this.displayName != null && !this.displayName.equals("")) {
            return this.displayName;
        }
        return this.alternateDisplayName;
    }

    /**
     * Single-line summary of a subset of fields; string and boxed fields that are null print as
     * "null".
     */
    public final String toShortString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{id: ");
        builder.append(this.conversationId);
        builder.append(",contactId: ");
        builder.append(this.contactId);
        builder.append(",lastMessage: ");
        builder.append(this.lastMessage);
        builder.append(",unreadNotificationCount: ");
        builder.append(this.unreadNotificationCount);
        builder.append(",messagingService: ");
        builder.append(this.messagingService);
        builder.append(",displayName: ");
        builder.append(this.displayName);
        builder.append(",}");
        return builder.toString();
    }

    /**
     * Multi-line dump of most fields; it leaves out selfId, usernameInService, phoneNumber,
     * lastMessageSender, muted, snoozeTime and notificationGroup.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{id: ");
        builder.append(this.conversationId);
        builder.append(",\ncontactId: ");
        builder.append(this.contactId);
        builder.append(",\nidInService: ");
        builder.append(this.idInService);
        builder.append(",\nmessagingService: ");
        builder.append(this.messagingService);
        builder.append(",\ndisplayName: ");
        builder.append(this.displayName);
        builder.append(",\nselfDisplayName: ");
        builder.append(this.selfDisplayName);
        builder.append(",\nalternateDisplayName: ");
        builder.append(this.alternateDisplayName);
        builder.append(",\nprofilePicURI: ");
        builder.append(this.profilePicURI);
        builder.append(",\nprofilePicUpdatedTimestamp: ");
        builder.append(this.profilePicUpdatedTimestamp);
        builder.append(",\nlastMessageTimestamp: ");
        builder.append(this.lastMessageTimestamp);
        builder.append(",\nlastMessage: ");
        builder.append(this.lastMessage);
        builder.append(",\nlastMessageId: ");
        builder.append(this.lastMessageId);
        builder.append(",\nhasRealContactId: ");
        builder.append(this.hasRealContactId);
        builder.append(",\nisGroup: ");
        builder.append(this.isGroup);
        builder.append(",\nunreadNotificationCount: ");
        builder.append(this.unreadNotificationCount);
        builder.append(",\ninfoVerified: ");
        builder.append(this.infoVerified);
        builder.append(",\ndismissTime: ");
        builder.append(this.dismissTime);
        builder.append(",\n}");
        return builder.toString();
    }
}
