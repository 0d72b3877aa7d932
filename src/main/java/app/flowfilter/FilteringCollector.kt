/*
 * Wraps a flow collector so only values that pass the suspending predicate are forwarded
 * downstream.
 */
package app.flowfilter

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) collector.emit(value)
    }
}
