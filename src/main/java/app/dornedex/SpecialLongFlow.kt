package app.dornedex

import cl.Flow
import cl.FlowCollector
import I1.PreferenceReader

class SpecialLongFlow(
    private val upstream: Flow<PreferenceReader>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(SpecialLongCollector(collector))
    }

    class SpecialLongCollector<T>(
        private val collector: FlowCollector<Long>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be PreferenceReader, or the cast throws. A missing key reads as
         * 0L, so an unset last-shown value emits 0.
         */
        override suspend fun emit(value: T) {
            val reader = value as PreferenceReader
            val stored =
                reader.get(DorneDexKeys.PLAYSTORE_REVIEW_PROMPT_LAST_SHOWN)
            val result = stored ?: 0L
            collector.emit(result)
        }
    }
}
