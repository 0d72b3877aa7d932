/*
 * Callback that acts by kind. Kind 0 stores a height in the MainFragment's pinnedHeight state. Any
 * other kind takes a RegistryEvent and runs the deferred actions of every listener id subscribed
 * to that event's key.
 */
package app.callbacks3

import events.RegistryEvent
import listeners.ListenerRegistry

class CollectBiometricState(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val height = p1 as Int?
                val field = target as MainFragment
            field
                .treeViewModel
                .dispatcher
                .pinnedHeight
                .value = height!!
            }
            else -> {
                val event = p1 as RegistryEvent
                val field = target as ListenerRegistry
            // If no subscribers are registered for the key, nothing runs.
            val subscribers = field.subscribers[event.key()]
                if (subscribers != null) {
                    // The ids are copied with toList, so actions that change subscriptions don't
                    // disturb the loop. Each id leaves pendingIds before its actions run in list
                    // order.
                    for (id in subscribers.toList()) {
                        field.pendingIds.remove(id)
                        val actions = field.deferredActions[id]
                        if (actions != null) {
                            val iterator = actions.iterator()
                            while (iterator.hasNext()) {
                                val action = iterator.next()
                                action.invoke()
                            }
                        }
                    }
                }
            }
        }
    }

}
