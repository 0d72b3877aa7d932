package app.search4

import com.evbetro.common.search.SearchEngine

class SearchEngineFlow(
    private val upstream: cl.f_2<SearchEngine>,
) : cl.f_2<SearchEngine> {

    override suspend fun collect(collector: cl.g_2<SearchEngine>) {
        val wrapper = SearchEngineCollector<SearchEngine>(collector)
        upstream.collect(wrapper)
    }

    class SearchEngineCollector<T>(
        private val collector: cl.g_2<SearchEngine>,
    ) : cl.g_2<T> {

        override suspend fun emit(value: T) {
            // Null becomes SearchEngine.DEFAULT, so downstream sees no null. A non-null value that
            // isn't a SearchEngine throws ClassCastException.
            val engine = (value as SearchEngine?) ?: SearchEngine.DEFAULT
            collector.emit(engine)
        }
    }
}
