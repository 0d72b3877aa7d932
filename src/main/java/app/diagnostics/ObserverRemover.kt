/*
 * Subscription that removes one observer from an ErrorAggregator on close, stopping further
 * notifications to it.
 */
package app.diagnostics

import app.util3.Subscription

class ObserverRemover(
    private val errorAggregator: ErrorAggregator,
    private val observer: (all: List<Throwable>, warnings: List<Throwable>) -> Unit
) : Subscription {
    override fun close() {
        errorAggregator.observers.remove(observer)
    }
}
