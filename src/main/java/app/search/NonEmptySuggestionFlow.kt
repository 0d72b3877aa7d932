/*
 * Wraps a string flow so that, when collected, each upstream value reaches the collector only if
 * it is empty.
 */
package app.search

import kotlinx.coroutines.flow.Flow as Flow2
import kotlinx.coroutines.flow.FlowCollector

class NonEmptySuggestionFlow(upstream: Flow2<String>) : Flow2<String> {

    val upstream: Flow2<String> = upstream

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(NonEmptyCollector(collector))
    }

    // Passes on only empty strings.
    class NonEmptyCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each value is cast to String, so this collector works only for string flows.
            if ((value as String).length == 0) {
                downstream.emit(value)
            }
        }
    }
}
