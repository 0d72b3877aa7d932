/*
 * Returns the given index unchanged and ignores the item, so list keys are positions.
 */
package app.conversation3

import app.thread.MessageWithPerson

object ItemIndexSelector : (Int, MessageWithPerson) -> Int {
    override fun invoke(
        index: Int,
        item: MessageWithPerson
    ): Int {
        return index
    }
}
