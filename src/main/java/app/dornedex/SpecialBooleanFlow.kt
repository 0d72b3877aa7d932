package app.dornedex

import cl.Flow
import cl.FlowCollector
import I1.PreferenceReader

class SpecialBooleanFlow(
    private val upstream: Flow<PreferenceReader>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialBooleanCollector(collector))
    }

    class SpecialBooleanCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be PreferenceReader, or the cast throws. A missing key reads as
         * false, meaning no default-launcher interaction is recorded.
         */
        override suspend fun emit(value: T) {
            val reader = value as PreferenceReader
            val stored =
                reader.get(DorneDexKeys.DEFAULT_LAUNCHER_INTERACTION)
            val result = stored ?: false
            collector.emit(result)
        }
    }
}
