package app.dornedex

import cl.Flow
import cl.FlowCollector
import I1.PreferenceReader

class SpecialLongFlowAlt(
    private val upstream: Flow<PreferenceReader>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(SpecialLongAltCollector(collector))
    }

    class SpecialLongAltCollector<T>(
        private val collector: FlowCollector<Long>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be PreferenceReader, or the cast throws. A missing in-app review
         * last-shown key reads as 0L, never null.
         */
        override suspend fun emit(value: T) {
            val reader = value as PreferenceReader
            val stored =
                reader.get(DorneDexKeys.IN_APP_REVIEW_PROMPT_LAST_SHOWN)
            val result = stored ?: 0L
            collector.emit(result)
        }
    }
}
