/*
 * Wraps a flow of suggestion lists, routing each upstream list through a private collector that
 * trims it and forwards it.
 */
package app.search.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuggestionsFlow(
    private val upstream: Flow<List<String>>,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(SuggestionsCollector(collector))
    }

    private class SuggestionsCollector(
        private val collector: FlowCollector<List<String>>,
    ) : FlowCollector<List<String>> {
        /**
         * Lists with six or fewer items pass through unchanged, and an empty list is forwarded as
         * empty.
         */
        override suspend fun emit(value: List<String>) {
            // Only the first six suggestions are passed on.
            collector.emit(value.take(6))
        }
    }
}
