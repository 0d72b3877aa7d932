/*
 * Wraps an upstream flow and re-emits each value downstream, replacing null with
 * SearchEngine.DEFAULT.
 */
package app.search4

import com.evbetro.common.search.SearchEngine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchEngineFlow(
    private val upstream: Flow<SearchEngine>,
) : Flow<SearchEngine> {

    override suspend fun collect(collector: FlowCollector<SearchEngine>) {
        val wrapper = SearchEngineCollector<SearchEngine>(collector)
        upstream.collect(wrapper)
    }

    class SearchEngineCollector<T>(
        private val collector: FlowCollector<SearchEngine>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast accepts any T; a non-null value that is not a SearchEngine throws
            // ClassCastException here.
            val engine = (value as SearchEngine?) ?: SearchEngine.DEFAULT
            collector.emit(engine)
        }
    }
}
