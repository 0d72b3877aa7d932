package app.dornedex

import cl.Flow
import cl.FlowCollector
import I1.PreferenceReader

class SpecialBooleanFlowSecond(
    private val upstream: Flow<PreferenceReader>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialBooleanSecondCollector(collector))
    }

    class SpecialBooleanSecondCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be PreferenceReader, or the cast throws. A missing key reads as
         * false, so the flag stays off until stored.
         */
        override suspend fun emit(value: T) {
            val reader = value as PreferenceReader
            val stored = reader.get(DorneDexKeys.USER_PURCHASED_RATIO_ENABLED)
            val result = stored ?: false
            collector.emit(result)
        }
    }
}
