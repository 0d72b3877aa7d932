/*
 * Subscription that, on close, removes one listener from a LogStateHolder; a second close changes
 * nothing.
 */
package app.diagnostics

import app.util3.Subscription

class LogObserverRemover (
    private val stateHolder: LogStateHolder,
    private val listener: (LogState) -> Unit
) : Subscription {

    override fun close() {
        stateHolder.listeners.remove(listener)
    }
}
