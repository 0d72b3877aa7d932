/*
 * Holds one conversation thread record, with its posting metadata, display fields and the pinned,
 * read, muted and archived flags. copyWith rebuilds the record with a new id and display name and
 * keeps every other field.
 */
package app.chat.model

data class ThreadEntity(
    val threadId: Long?,
    val sbnId: Int,
    val packageName: String,
    val tag: String?,
    val postTime: Long,
    val uid: Int?,
    val userHandle: Int,
    val conversationTitle: String?,
    val displayName: String?,
    val groupConversation: Boolean,
    val threadImageUri: String?,
    val isPinned: Boolean,
    val isRead: Boolean,
    val isMuted: Boolean,
    val isArchived: Boolean,
    val idInService: String?,
) {
    /**
     * Callers must pass threadId and displayName, even if null, because they have no defaults. The
     * three flags default to the current values, and isRead is always carried over unchanged.
     */
    fun copyWith(
        threadId: Long?,
        displayName: String?,
        isPinned: Boolean = this.isPinned,
        isMuted: Boolean = this.isMuted,
        isArchived: Boolean = this.isArchived,
    ): ThreadEntity =
        ThreadEntity(
            threadId = threadId,
            sbnId = sbnId,
            packageName = packageName,
            tag = tag,
            postTime = postTime,
            uid = uid,
            userHandle = userHandle,
            conversationTitle = conversationTitle,
            displayName = displayName,
            groupConversation = groupConversation,
            threadImageUri = threadImageUri,
            isPinned = isPinned,
            isRead = isRead,
            isMuted = isMuted,
            isArchived = isArchived,
            idInService = idInService,
        )
}
