package app.dornedex

import cl.Flow
import cl.FlowCollector
import I1.PreferenceReader

class SpecialBooleanFlowAlt(
    private val upstream: Flow<PreferenceReader>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialBooleanAltCollector(collector))
    }

    class SpecialBooleanAltCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be PreferenceReader, or the cast throws. A missing legacy-alert
         * key reads as true, so the alert counts as enabled by default.
         */
        override suspend fun emit(value: T) {
            val reader = value as PreferenceReader
            val stored =
                reader.get(DorneDexKeys.LEGACY_USER_ALERT_ENABLED)
            val result = stored ?: true
            collector.emit(result)
        }
    }
}
