/*
 * Same routing as ActionDispatcher: copy, translate and delete each call their callback with the
 * bound item's message. MessageListItemContent uses it for bubbles whose person is null.
 */
package app.conversation3

import app.chat.model.MessageEntity as Message2
import app.thread.MessageWithPerson
import app.ui.attachment.ItemAction

class ActionDispatcherDetail(
    private val onCopy: (Message2) -> Unit,
    private val item: MessageWithPerson,
    private val onTranslate: (Message2) -> Unit,
    private val onDelete: (Message2) -> Unit
) : (ItemAction) -> Unit {
    override fun invoke(it: ItemAction) {
        when (it) {
            ItemAction.COPY -> onCopy(item.message)
            ItemAction.TRANSLATE -> onTranslate(item.message)
            ItemAction.DELETE -> onDelete(item.message)
            else -> {}
        }
    }
}
