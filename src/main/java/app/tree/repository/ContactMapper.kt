package app.tree.repository

import app.search4.ContactEntity
import app.thread.ThreadWithLastMessage

internal class ContactMapper : (ThreadWithLastMessage) -> ContactEntity {

    override fun invoke(thread: ThreadWithLastMessage): ContactEntity =
        ContactEntity(
            id = thread.threadId ?: -1,
            name = thread.displayName.orEmpty(),
            image = thread.threadImageUri.toString(),
            isGroup = thread.groupConversation
        )
}
