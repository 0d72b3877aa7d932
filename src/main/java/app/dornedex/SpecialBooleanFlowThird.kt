package app.dornedex

import cl.Flow
import cl.FlowCollector
import I1.PreferenceReader

class SpecialBooleanFlowThird(
    private val upstream: Flow<PreferenceReader>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialBooleanThirdCollector(collector))
    }

    class SpecialBooleanThirdCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be PreferenceReader, or the cast throws. A missing key reads as
         * false: not dismissed until explicitly stored.
         */
        override suspend fun emit(value: T) {
            val reader = value as PreferenceReader
            val stored =
                reader.get(DorneDexKeys.INVITE_FRIENDS_DISMISSED)
            val result = stored ?: false
            collector.emit(result)
        }
    }
}
