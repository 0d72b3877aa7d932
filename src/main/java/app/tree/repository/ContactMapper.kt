/*
 * Turns a thread row into the ContactEntity that contact search returns. The class is a function
 * type, so it can be passed straight to map.
 */
package app.tree.repository

import app.search4.ContactEntity
import app.thread.ThreadWithLastMessage

internal class ContactMapper : (ThreadWithLastMessage) -> ContactEntity {

    /**
     * A missing thread id becomes -1, and a missing name becomes an empty string.
     */
    override fun invoke(thread: ThreadWithLastMessage): ContactEntity =
        ContactEntity(
            conversationId = thread.threadId ?: -1,
            displayName = thread.displayName.orEmpty(),
            profilePhotoUriStr = thread.threadImageUri.toString(),
            isGroup = thread.groupConversation
        )
}
