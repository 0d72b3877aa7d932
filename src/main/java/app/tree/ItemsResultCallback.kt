/*
 * Bridges an action-list listener callback to a suspended coroutine. When the actions arrive, each
 * one becomes an enabled menu item that runs the action's callback, and the waiting continuation
 * resumes with that list.
 */
package app.tree

import app.conversation.action.ActionFactory
import app.conversation.action.ActionList
import app.inputbar.ActionLabel
import app.inputbar.MenuItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ItemsResultCallback(private val continuation: Continuation<List<MenuItem>>): ActionFactory.ActionListener {
    override fun onActionsReady(getActionList: ActionList?) {
        try {
            val elements =
                (getActionList ?: ActionList()).actions.map {
                    MenuItem(
                        icon = it.icon,
                        enabled = true,
                        title = it.subtitle,
                        label = ActionLabel.TextLabel(it.label),
                        action = {
                            it.callback.run()
                        }
                    )
                }
            continuation.resume(elements)
        } catch(e: IllegalStateException) {
            e.printStackTrace()
            continuation.resume(emptyList())
        }
    }
}
