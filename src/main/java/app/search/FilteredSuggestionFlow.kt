/*
 * Wraps a string flow so that empty strings are dropped, while every other value reaches the
 * collector unchanged and in order.
 */
package app.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("ktlint")
internal class FilteredSuggestionFlow(
    private val upstream: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FilteredSuggestionCollector(collector))
    }

    class FilteredSuggestionCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Nothing is buffered, so upstream resumes only after the downstream emit returns.
            if (value.isNotEmpty()) collector.emit(value)
        }
    }
}
