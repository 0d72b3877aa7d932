/*
 * Forwards each thread to ifTrue when useSecond is set, otherwise to ifFalse; the choice is fixed
 * at construction.
 */
package app.conversation.list

import app.model3.ThreadModel

class ConditionalItemAction(
    val ifFalse: (ThreadModel) -> Unit,
    val ifTrue: (ThreadModel) -> Unit,
    val useSecond: Boolean
) : (ThreadModel) -> Unit {
    override fun invoke(firstArg: ThreadModel) {
        if (!useSecond) ifFalse(firstArg)
        else ifTrue(firstArg)
    }
}
