/*
 * Keys each list item by its thread id, ignoring the index; a null id becomes 0L.
 */
package app.conversation.list

import app.model3.ThreadModel

object ItemKeyExtractor : (Int, ThreadModel) -> Any {
    override fun invoke(
        firstArg: Int,
        secondArg: ThreadModel
    ) = secondArg.thread.threadId ?: 0L
}
