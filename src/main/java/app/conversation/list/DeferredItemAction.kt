/*
 * Binds one thread and an enabled flag so a later no-argument call passes that thread to onEnabled
 * or onDisabled.
 */
package app.conversation.list

import app.model3.ThreadModel

class DeferredItemAction(
    val enabled: Boolean,
    val onDisabled: (ThreadModel) -> Unit,
    val item: ThreadModel,
    val onEnabled: (ThreadModel) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!enabled) onDisabled(item)
        else onEnabled(item)
    }
}
