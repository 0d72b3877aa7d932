package app.dornedex

import cl.Flow
import cl.FlowCollector
import I1.PreferenceReader

class ShouldShowIconsFlow(
    private val upstream: Flow<PreferenceReader>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShouldShowIconsCollector(collector))
    }

    class ShouldShowIconsCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be PreferenceReader, or the cast throws. A missing key reads as
         * true, so icons show until it is stored false.
         */
        override suspend fun emit(value: T) {
            val reader = value as PreferenceReader
            val stored =
                reader.get(DorneDexKeys.SHOW_ICONS_UPDATE_FP)
            val result = stored ?: true
            collector.emit(result)
        }
    }
}
