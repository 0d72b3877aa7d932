/*
 * Mutable record for one conversation or a merged group of them. It holds names, last-message
 * details, unread count, flags, pin and snooze values, and the list of conversation ids it covers.
 * It is built either from explicit values or from a ConversationEntity. Callers read the shown
 * name and photo through getters that prefer a non-empty nickname or customName over the stored
 * fallback.
 */
package miravia;

import app.handlers.StringBuilderHelper;
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity;

import java.util.ArrayList;
import java.util.List;

public final class Conversation {
    public String customName;
    public String displayName;
    public String nickname;
    public String lastMessage;
    public String lastMessageSender;
    public String lastMessagingService;
    /**
     * Boxed, so it may be null; the entity constructor copies the entity's value as is.
     */
    public Long lastMessageTimestamp;
    public int unreadNotificationCount;
    public int numConversations;
    public List<String> conversationIds;
    public boolean isArchived;
    public boolean isDeleted;
    public boolean isGroup;
    public boolean isMerged;
    public boolean isMuted;
    /**
     * Both constructors start this at -1.
     */
    public long pinnedTimestamp;
    public String profilePicUri;
    public String phoneNumber;
    public String serviceId;
    public long snoozeTime;
    /**
     * Field initializers run before either constructor body, so id stays 0 and
     * activeConversationId stays -1 unless changed later. The entity constructor also overwrites
     * activeConversationId.
     */
    public long id = 0;
    public long activeConversationId = -1;

    /**
     * Builds a multi-line, brace-wrapped dump of id, displayName, last-message fields, counts and
     * flags, leaving out nickname, customName, conversationIds, phoneNumber and serviceId.
     * StringBuilderHelper.appendTail adds the profilePicUri value and the closing text.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{id: ");
        sb.append(this.id);
        sb.append(",\ndisplayName: ");
        sb.append(this.displayName);
        sb.append(",\nlastMessage: ");
        sb.append(this.lastMessage);
        sb.append(",\nlastMessagingService: ");
        sb.append(this.lastMessagingService);
        sb.append(",\nlastMessageTimestamp: ");
        sb.append(this.lastMessageTimestamp);
        sb.append(",\nunreadNotificationCount: ");
        sb.append(this.unreadNotificationCount);
        sb.append(",\nactiveConversationId: ");
        sb.append(this.activeConversationId);
        sb.append(",\nisMerged: ");
        sb.append(this.isMerged);
        sb.append(",\nisGroup: ");
        sb.append(this.isGroup);
        sb.append(",\nisArchived: ");
        sb.append(this.isArchived);
        sb.append(",\nisDeleted: ");
        sb.append(this.isDeleted);
        sb.append(",\nisMuted: ");
        sb.append(this.isMuted);
        sb.append(",\nsnoozeTime: ");
        sb.append(this.snoozeTime);
        sb.append(",\npinnedTimestamp: ");
        sb.append(this.pinnedTimestamp);
        sb.append(",\nnumConversations: ");
        sb.append(this.numConversations);
        sb.append(",\nprofilePicURI: ");
        return StringBuilderHelper.appendTail(sb, this.profilePicUri, ",\n}");
    }

    /**
     * Arguments map in order to profilePicUri, customName, displayName, nickname, lastMessage,
     * lastMessagingService, lastMessageTimestamp, unreadNotificationCount, isGroup, snoozeTime and
     * the conversation id list.
     */
    public Conversation(String str, String str2, String str3, String str4, String str5, String str6, Long l, int i, boolean z, long j, List<String> list) {
        // Flags and counters get defaults first; isGroup, snoozeTime and numConversations are then
        // set again from the arguments below.
        this.isMerged = false;
        this.isGroup = false;
        this.isArchived = false;
        this.isDeleted = false;
        this.isMuted = false;
        this.snoozeTime = 0L;
        this.pinnedTimestamp = -1L;
        this.numConversations = 1;
        this.profilePicUri = str;
        this.customName = str2;
        this.displayName = str3;
        this.nickname = str4;
        this.lastMessage = str5;
        this.lastMessagingService = str6;
        this.lastMessageTimestamp = l;
        this.unreadNotificationCount = i;
        this.isGroup = z;
        this.snoozeTime = j;
        this.numConversations = 1;
        // A non-null list is stored as given and sets the count to its size: three ids give
        // numConversations 3, and an empty list gives 0. A null list leaves the count at 1 and
        // conversationIds null.
        if (list != null) {
            this.numConversations = list.size();
            this.conversationIds = list;
        }
    }

    /**
     * Fields the entity does not supply stay at their defaults: customName, nickname, phoneNumber,
     * serviceId and lastMessageSender stay null, while isArchived, isDeleted and isMerged stay
     * false.
     */
    public Conversation(ConversationEntity conversationEntity) {
        this.isMerged = false;
        this.isGroup = false;
        this.isArchived = false;
        this.isDeleted = false;
        this.isMuted = false;
        this.snoozeTime = 0L;
        this.pinnedTimestamp = -1L;
        this.numConversations = 1;
        this.profilePicUri = conversationEntity.profilePicURI;
        // displayName takes whatever the entity's getBestDisplayName picks, not one fixed name
        // field.
        this.displayName = conversationEntity.getBestDisplayName();
        this.activeConversationId = conversationEntity.conversationId;
        this.lastMessage = conversationEntity.lastMessage;
        String str = conversationEntity.messagingService;
        this.lastMessagingService = str;
        this.lastMessageTimestamp = conversationEntity.lastMessageTimestamp;
        this.unreadNotificationCount = conversationEntity.unreadNotificationCount;
        this.isGroup = conversationEntity.isGroup;
        this.isMuted = conversationEntity.muted;
        this.snoozeTime = 0L;
        this.numConversations = 1;
        ArrayList arrayList = new ArrayList();
        this.conversationIds = arrayList;
        arrayList.add(str);
    }

    /**
     * A nickname that is non-null and not "" is returned; otherwise displayName is returned, which
     * may itself be null.
     */
    public final String getDisplayName() {
        if (this.nickname != null && !this.nickname.equals("")) {
            return this.nickname;
        }
        return this.displayName;
    }

    /**
     * Applies the same rule as getDisplayName, checked separately: a non-empty nickname first,
     * else displayName.
     */
    public final String getNicknameOrDisplayName() {
        if (this.nickname != null && !this.nickname.equals("")) {
            return this.nickname;
        }
        return this.displayName;
    }

    /**
     * Returns customName when it is non-null and not "", else profilePicUri.
     */
    public final String getPhotoUri() {
        if (this.customName != null && !this.customName.equals("")) {
            return this.customName;
        }
        return this.profilePicUri;
    }
}
