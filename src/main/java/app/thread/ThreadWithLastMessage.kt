/*
 * Row data for one thread, combining its flags with details of its last message.
 */
package app.thread

data class ThreadWithLastMessage(
    val threadId: Long?,
    val displayName: String?,
    val threadImageUri: String?,
    val messagingServicesText: String?,
    val lastMessageText: String?,
    val lastMessageSender: String?,
    val groupConversation: Boolean,
    val isRead: Boolean,
    val isPinned: Boolean,
    val isMuted: Boolean,
    val isArchived: Boolean,
    val tagsText: String?,
    val lastMessageTime: Long?
) {
    /**
     * The list is split on commas at each access, so "a,b" gives [a, b]. Null gives an empty list,
     * while an empty string gives one empty entry.
     */
    val messagingServices: List<String>
        get() = messagingServicesText?.split(",") ?: emptyList()
}
