package app.dornedex

import cl.Flow
import cl.FlowCollector
import I1.PreferenceReader

class SpecialLongFlowSecond(
    private val upstream: Flow<PreferenceReader>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(SpecialLongSecondCollector(collector))
    }

    class SpecialLongSecondCollector<T>(
        private val collector: FlowCollector<Long>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be PreferenceReader, or the cast throws. A missing dismiss
         * timestamp reads as 0L, so unset emits 0, never null.
         */
        override suspend fun emit(value: T) {
            val reader = value as PreferenceReader
            val stored =
                reader.get(DorneDexKeys.DISMISS_CANCELLED_SUBSCRIPTION_TIMESTAMP)
            val result = stored ?: 0L
            collector.emit(result)
        }
    }
}
